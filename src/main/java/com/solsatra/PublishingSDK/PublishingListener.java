/*
 * Ten callbacks, all void, so each outcome of an SDK call arrives here rather than as a return
 * value: readiness, display, rewards, availability and errors.
 */
package com.solsatra.PublishingSDK;

/**
 * Implemented by the game; the SDK reports every result through it.
 */
public interface PublishingListener
{
	void SDKReady();
	void AdWillDisplay(String location, AdType type);
	void AdWillNotDisplay(String location, AdNotDisplayReason reason, AdType type);
	void AdWasClosed(String location, AdType type);
	void AdReward(String adData);
	void BannerWillExpand();
	void BannerWasMinimized();
	void ReceivedAdAvailableStatus(String location, AdAvailableStatus status);
	void MoreFreeGamesStatusChanged(MoreFreeGamesStatus status);
	void OnError(SDKErrorCode errorCode, String message);
}
