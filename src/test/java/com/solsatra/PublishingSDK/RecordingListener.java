/*
 * Records each PublishingListener callback as one line in calls, the method name followed by its
 * arguments separated by spaces, so a test can compare the list's toString against an expected
 * sequence such as "[AdWillDisplay interstitial_web INTERSTITIAL]".
 */
package com.solsatra.PublishingSDK;

import java.util.ArrayList;
import java.util.List;

/** A game's listener that records every callback as one line. */
class RecordingListener implements PublishingListener
{
	/**
	 * Lines in arrival order; SdkTestCase.calls() reads and clears it, so each assertion sees only
	 * the callbacks since the previous one.
	 */
	final List<String> calls = new ArrayList<String>();

	public void SDKReady() { calls.add("SDKReady"); }
	public void AdWillDisplay(String location, AdType type) { calls.add("AdWillDisplay " + location + " " + type); }
	public void AdWillNotDisplay(String location, AdNotDisplayReason reason, AdType type) { calls.add("AdWillNotDisplay " + location + " " + reason + " " + type); }
	public void AdWasClosed(String location, AdType type) { calls.add("AdWasClosed " + location + " " + type); }
	public void AdReward(String adData) { calls.add("AdReward " + adData); }
	public void BannerWillExpand() { calls.add("BannerWillExpand"); }
	public void BannerWasMinimized() { calls.add("BannerWasMinimized"); }
	public void ReceivedAdAvailableStatus(String location, AdAvailableStatus status) { calls.add("ReceivedAdAvailableStatus " + location + " " + status); }
	public void MoreFreeGamesStatusChanged(MoreFreeGamesStatus status) { calls.add("MoreFreeGamesStatusChanged " + status); }
	/**
	 * Only the error code is kept; the message is dropped, so its wording never affects a
	 * comparison.
	 */
	public void OnError(SDKErrorCode errorCode, String message) { calls.add("OnError " + errorCode); }
}
