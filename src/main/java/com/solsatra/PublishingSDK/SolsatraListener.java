/*
 * Passes SDK events to the listener of PublishingSDK.instance and turns integer codes into enum
 * values with each type's fromInt. Each notification except NotifyOnError is dropped while
 * instance.isClosed is true. Every method reads PublishingSDK.instance and its listener directly,
 * so both must be set before any event arrives.
 */
package com.solsatra.PublishingSDK;

class SolsatraListener
{
	static void NotifySDKReady ()
	{	
		// isClosed is checked on every call, so closing the SDK stops later callbacks at once.
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.SDKReady();
	}
	
	static void NotifyAdWillDisplay (String interstitialID, int type)
	{	
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.AdWillDisplay(interstitialID,AdType.fromInt(type));
	}
	
	static void NotifyAdWillNotDisplay (String interstitialID, int reason, int type)
	{	
		// The reason and the ad type are converted separately from their own codes.
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.AdWillNotDisplay(interstitialID, AdNotDisplayReason.fromInt(reason), AdType.fromInt(type));
	}
	
	static void NotifyAdWasClosed (String interstitialID, int type)
	{	
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.AdWasClosed(interstitialID,AdType.fromInt(type));
	}
	
	static void NotifyAdReward (String adData)
	{	
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.AdReward(adData);
	}
	
	static void NotifyBannerWillExpand ()
	{	
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.BannerWillExpand();
	}
	
	static void NotifyBannerWasMinimized ()
	{	
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.BannerWasMinimized();
	}
	
	static void NotifyReceivedAdAvailableStatus (String adID, int availableStatus)
	{	
		// availableStatus is passed through AdAvailableStatus.fromInt before reaching the
		// listener.
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.ReceivedAdAvailableStatus(adID, AdAvailableStatus.fromInt(availableStatus));
	}
	
	
	static void NotifyMoreFreeGamesStatusChanged(int moreFreeStatus)
	{
		if(!PublishingSDK.instance.isClosed)
			PublishingSDK.instance.listener.MoreFreeGamesStatusChanged(MoreFreeGamesStatus.fromInt(moreFreeStatus));
	}

	
	static void NotifyOnError(int errorCode, String message)
	{
		// Has no isClosed check, so errors still reach the listener after the SDK is closed.
		PublishingSDK.instance.listener.OnError(SDKErrorCode.fromInt(errorCode), message);
	}
}
