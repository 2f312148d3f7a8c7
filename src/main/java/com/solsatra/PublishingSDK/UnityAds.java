/*
 * Static bridge between native code and the Unity Ads wrapper. Init, SetActivity and SetView store
 * the activity and view. IncentivizedUnityAds uses that activity to initialize the SDK, build
 * player metadata and show ads. Configure, show and availability calls are forwarded to that
 * wrapper, and the three NotifyEvent overloads funnel every event into one native method, filling
 * unused parameters with 0 and "".
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.view.ViewGroup;

class UnityAds
{
	/**
	 * Sent as param1 with event 2 when a Unity ad ends in an error.
	 */
	static int ADS_UNITYADS_REWARD_FAIL = -3;

	static ViewGroup parentViewGroup;
	static Activity mainActivity;
	
	static void Init(Activity callingActivity, ViewGroup parentViewGroup)
	{
		JavaUtils.AdsManagerLog("UnityAds.java ", " Init ", "Init UnityAds");
		
		UnityAds.parentViewGroup = parentViewGroup;
		UnityAds.mainActivity = callingActivity;
		
	}
	
	static void SetActivity(Activity callingActivity)
	{		
		mainActivity = callingActivity;
	}

	static void SetView(ViewGroup parentViewGroup)
	{
		UnityAds.parentViewGroup = parentViewGroup;
	}
	
	/**
	 * userAge is only logged, and isGDPR reaches the SDK's initialize call.
	 */
	static void Configure(String appID, String zoneIDs, String customId, final boolean enabledAdmobMediation,int userAge,boolean isGDPR)
	{
	
		JavaUtils.AdsManagerLog("UnityAds.java ", " Configure ", "Configure UnityAds. appID: " + appID + " zoneIDs: " + zoneIDs + " customId: " + customId + " userAge: " + userAge);
		IncentivizedUnityAds.Configure(appID,zoneIDs,customId,enabledAdmobMediation,userAge,isGDPR);
	}
	
	
	static void ShowIncentivized(String sdkLocation, String adsLocation,  String uuid)
	{
		// Event 5 always goes first, so native code sees 5 and then either 3 or 2 from
		// ShowIncentivized.
		NotifyEvent(3, 5, adsLocation);
		IncentivizedUnityAds.ShowIncentivized(sdkLocation, adsLocation, uuid);
	}
	
	static boolean CheckIncentivizedAdAvailable(String sdkLocation)
	{
		return IncentivizedUnityAds.CheckIncentivizedAdAvailable(sdkLocation);
	}
	
	/**
	 * Pause and resume do nothing for Unity Ads.
	 */
	static void onPause()
	{
	}
   
	static void onResume()
	{
		
	}
	
	// ################################################
    // Forwarding ad events to native code
    // ###############################################

	static void NotifyEvent(int adsType,int eventType, String location)
	{		 
		 // The shorter overloads pass 0 for both numeric parameters and an empty string for
		 // param3.
		 UnityAdsNotifyEvent(adsType,eventType,0,0,"",location);
	}
	
	static void NotifyEvent(int adsType,int eventType, int param1, String location)
	{
		 UnityAdsNotifyEvent(adsType,eventType,param1,0,"",location);
	}
	
	static void NotifyEvent(int adsType,int eventType, int param1, int param2, String param3, String location)
	{
		 UnityAdsNotifyEvent(adsType,eventType,param1,param2,param3,location);
	}

    // ########################################################
    // Native Unity Ads Functions Declaration
    // ########################################################
	
	private static native void UnityAdsNotifyEvent(int adsType,int eventType, int param1, int param2, String param3, String location);	
}
