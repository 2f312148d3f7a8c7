/*
 * Static bridge between native code and the Vungle wrapper. Init or SetView must supply the parent
 * view before Configure, because IncentivizedVungle posts SDK initialization onto that view and
 * skips it when the view is null. Load, show, availability, hide and lifecycle calls are forwarded
 * to IncentivizedVungle. The NotifyEvent overloads pass events, together with the SDK placement,
 * to one native method.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.view.ViewGroup;

class Vungle
{	
	static ViewGroup parentViewGroup;
	static Activity mainActivity;
	
		
	static void Init(Activity callingActivity, ViewGroup parentViewGroup)
	{
		JavaUtils.AdsManagerLog("Vungle.java ", " Init ", "Init Vungle");
		
		Vungle.parentViewGroup = parentViewGroup;
		// The activity is read inside the posted runnable when Configure runs, so a later
		// SetActivity call before that runnable runs changes which activity initializes the SDK.
		Vungle.mainActivity = callingActivity;
		
	}
	
	static void SetActivity(Activity callingActivity)
	{		
		mainActivity = callingActivity;
	}

	static void SetView(ViewGroup parentViewGroup)
	{
		Vungle.parentViewGroup = parentViewGroup;
	}
	
	static void Configure(String appID, String zoneIDs, String customId)
	{
	
		JavaUtils.AdsManagerLog("Vungle.java ", " Configure ", "Configure Vungle. appID: " + appID + " zoneIDs: " + zoneIDs + " customId: " + customId);
		IncentivizedVungle.Configure(appID,zoneIDs,customId);
	}
	
	static void LoadIncentivized(String sdkLocation, String adsLocation)
	{
		JavaUtils.AdsManagerLog("Vungle.java ", " LoadIncentivized ", "");
		IncentivizedVungle.LoadIncentivized(sdkLocation, adsLocation);
	}
	
	static void ShowIncentivized(String sdkLocation, String adsLocation,  String uuid)
	{
		JavaUtils.AdsManagerLog("Vungle.java ", " ShowIncentivized ", "");
		IncentivizedVungle.ShowIncentivized(sdkLocation, adsLocation, uuid);
	}
	
	static boolean CheckIncentivizedAdAvailable(String sdkLocation)
	{
		return IncentivizedVungle.CheckIncentivizedAdAvailable(sdkLocation);
	}
	
	static void HideIncentivized()
	{
		// In IncentivizedVungle, hiding only writes a log line.
		IncentivizedVungle.HideIncentivized();
	}
	
	static void onPause()
	{
		// Lifecycle calls reach the SDK only after it has been created.
		IncentivizedVungle.Pause();
	}
   
	static void onResume()
	{
		IncentivizedVungle.Resume();
	}
	
	// ################################################
    // Forwarding ad events to native code
    // ###############################################
	
	static int ADS_VUNGLE_REWARD_FAIL = -3;
	

	static void NotifyEvent(int adsType, String sdkLocation, int eventType, String location)
	{
		 // This overload passes a single space, not an empty string, as param3, with both numeric
		 // parameters set to 0.
		 VungleNotifyEvent(adsType, sdkLocation, eventType, 0, 0, " ", location);
	}
	
	static void NotifyEvent(int adsType, String sdkLocation, int eventType, int param1, int param2, String param3, String location)
	{
		 VungleNotifyEvent(adsType, sdkLocation, eventType, param1,param2,param3,location);
	}

    // ########################################################
    // Native Vungle Functions Declaration
    // ########################################################
	
	private static native void VungleNotifyEvent(int adsType, String sdkLocation, int eventType, int param1, int param2, String param3, String location);
}
