/*
 * Bridges the Vungle publisher SDK to native code through a native event method. Static entry
 * points configure the SDK and request loads and plays per placement, and the instance created in
 * Configure receives the SDK callbacks and forwards them as numbered events. The shared static map
 * links each placement id to the caller's location string and ad type, 3 on the incentivized paths
 * and 1 on the interstitial ones, so that callbacks carrying only a placement id are reported
 * against the right location. Configure must run first: until its posted task sets s_vunglePub,
 * loads only log an error and shows report an error event.
 */
package com.solsatra.PublishingSDK;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;

class VungleAds implements VungleAdEventListener, VungleInitListener
{

	/**
	 * The one listener instance handed to the SDK for both init and ad events; Pause and Resume
	 * are instance methods but only touch static state.
	 */
	static VungleAds s_vungle;
	/**
	 * Custom id from Configure, later joined into the incentivized user id; it stays null until
	 * the posted configure task runs.
	 */
	static String s_userId;
	static VunglePub s_vunglePub;
	/**
	 * Keyed by placement id, with one entry per placement. Each new instance replaces the map and
	 * drops earlier mappings.
	 */
	static HashMap<String , LocationStruct> SDKLocationToLocationMap = new HashMap<String , LocationStruct>();
	
	public VungleAds()
	{
		SDKLocationToLocationMap = new HashMap<String , LocationStruct>();
	}

	public static void Configure(final String appID, String zoneIDs, final String customId, boolean enableLog)
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java","Configure","appID = ("+appID+"), zoneIDs = ("+zoneIDs+"), customId = ("+customId+")");
		// Zone ids arrive as one space-separated string, so "a b" becomes two entries, while a
		// double space yields an empty entry between them.
		final String[] tokenizedZoneIDs = zoneIDs.split(" ");
		
		if(AdsManager.parentViewGroup != null)
		{
			// Initialisation is posted to the parent view's UI thread, so Configure returns before
			// s_vunglePub is set; with no parent view nothing is configured and nothing is logged.
			AdsManager.parentViewGroup.post(new Runnable() {
				
				@Override
				public void run() {
					
					if(AdsManager.mainActivity != null)
					{
						s_vunglePub = VunglePub.getInstance();
						// Constructing the instance replaces SDKLocationToLocationMap, so
						// placements recorded by Load calls made before this task runs are
						// dropped.
						s_vungle = new VungleAds();
						s_vunglePub.init(AdsManager.mainActivity, appID, tokenizedZoneIDs, s_vungle);
						// Registers this same instance as the only event listener, so
						// availability, start, end and play-failure callbacks all arrive here.
						s_vunglePub.clearAndSetEventListeners(s_vungle);
						s_userId = customId;
					}
					else
					{
						JavaUtils.AdsManagerLogError("VungleAds.java","Configure","MainActivity is null. VungleAds SDK will not get configured");
					}
				}		
			});
			JavaUtils.AdsManagerLogInfo("VungleAds.java", "Configure", "VungleAds SDK version "+VunglePub.VERSION);
		}

	}
	
 
	/**
	 * Overwrites any entry for this placement, so the last adsLocation wins, as in LoadInterstitial.
	 */
	public static void LoadIncentivized(String sdkLocation, String adsLocation)
	{
		// Warns only when the placement was last recorded under a different ad type; the entry is
		// replaced below either way.
		if(SDKLocationToLocationMap.containsKey(sdkLocation))
		{
			if (SDKLocationToLocationMap.get(sdkLocation).adType != 3)
			{
				JavaUtils.AdsManagerLogWarning("VungleAds.java","LoadIncentivized","Placement id "+sdkLocation+ " is used for multiple locations. This will generate inconsistencies in callbacks");
			}
		}
		
		LocationStruct ls = new LocationStruct(adsLocation, sdkLocation, 3);
		SDKLocationToLocationMap.put(sdkLocation, ls);
		
		JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadIncentivized","adsLocation = ("+adsLocation+"), sdkLocation = ("+sdkLocation+")");
		
		if(s_vunglePub != null)
		{
			// If the placement is already playable, ADS_LOADED (event 0) is sent at once with the
			// caller's location; otherwise the load result comes back later through
			// onAdAvailabilityUpdate.
			if(CheckAdAvailable(sdkLocation) == true)
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadIncentivized","Ad is already loaded");
				JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadIncentivized","Notify Event ADS_LOADED");
				NotifyEvent(3, sdkLocation, 0, 0, 0, "", adsLocation); 
			}
			else
			{
				s_vunglePub.loadAd(sdkLocation);
			}
		}
		else
		{
			JavaUtils.AdsManagerLogError("VungleAds.java","LoadIncentivized","VungleAds instance is null");
		}
		
	}
	
	public static void ShowIncentivized(String sdkLocation, String adsLocation, String uuid)
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java","ShowIncentivized","sdkLocation = ("+sdkLocation+"), adsLocation = ("+adsLocation+"), uuid = ("+uuid+")");

		JavaUtils.AdsManagerLogInfo("VungleAds.java","ShowIncentivized","Notify Event ADS_REQUEST");
		// The request event (5) is sent before availability is checked, so every show produces it,
		// followed either by playback callbacks or by the error event 2.
		NotifyEvent(3, sdkLocation, 5, adsLocation);
		
		if(CheckAdAvailable(sdkLocation) == true)
		{
			// With user "u1", location "shop" and uuid "x9" this gives "u1|shop|x9"; if Configure
			// never ran, s_userId is null and the string begins with "null".
			String sid = s_userId + "|" + adsLocation + "|" + uuid;
			
			JavaUtils.AdsManagerLogInfo("VungleAds.java","ShowIncentivized","sid = ("+s_userId+")");
			
			AdConfig globalAdConfig = s_vunglePub.getGlobalAdConfig();
			globalAdConfig.setIncentivizedUserId(sid);
			
			s_vunglePub.playAd(sdkLocation, globalAdConfig);	
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java","ShowIncentivized","CheckAdAvailable returned false");
			JavaUtils.AdsManagerLogError("VungleAds.java","ShowIncentivized","Notify Event ADS_ERROR");

			NotifyEvent(3, sdkLocation, 2, adsLocation); 
		}
	}
	
	public static void HideIncentivized()
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java","HideIncentivized","");
	}
	
	/**
	 * Returns false while the SDK is unconfigured, which sends both show methods down their error
	 * branch instead of calling playAd.
	 */
	public static boolean CheckAdAvailable(String sdkLocation)
	{
		boolean isAdPlayable = false;
		
		if(s_vunglePub != null)
		{
			isAdPlayable = s_vunglePub.isAdPlayable(sdkLocation);
			if(isAdPlayable == false)
			{
				JavaUtils.AdsManagerLogWarning("VungleAds.java","CheckAdAvailable","VunglePub isAdPlayable returned false for sdkLocation = ("+sdkLocation+")");
			}
		}
		
		return isAdPlayable ;
	}
	
	/**
	 * Same flow as LoadIncentivized, but it records ad type 1, and the immediate ADS_LOADED event
	 * carries that type.
	 */
	public static void LoadInterstitial(String sdkLocation, String adsLocation)
	{
		if(SDKLocationToLocationMap.containsKey(sdkLocation))
		{
			if (SDKLocationToLocationMap.get(sdkLocation).adType != 1)
			{
				JavaUtils.AdsManagerLogWarning("VungleAds.java","LoadInterstitial","Placement id "+sdkLocation+ " is used for multiple locations. This will generate inconsistencies in callbacks");
			}
		}

		LocationStruct ls = new LocationStruct(adsLocation, sdkLocation, 1);
		SDKLocationToLocationMap.put(sdkLocation, ls);
		
		
		JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadInterstitial","adsLocation = ("+adsLocation+"), sdkLocation = ("+sdkLocation+")");
		
		if(s_vunglePub != null)
		{
			if(CheckAdAvailable(sdkLocation) == true)
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadInterstitial","Ad is already loaded");
				JavaUtils.AdsManagerLogInfo("VungleAds.java","LoadInterstitial","Notify Event ADS_LOADED");
				NotifyEvent(1, sdkLocation, 0, 0, 0, "", adsLocation); 
			}
			else
			{
				s_vunglePub.loadAd(sdkLocation);
			}
		}
		else
		{
			JavaUtils.AdsManagerLogError("VungleAds.java","LoadInterstitial","VungleAds instance is null");
		}
	}

	public static void ShowInterstitial(String sdkLocation, String adsLocation)
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java","ShowInterstitial","sdkLocation = ("+sdkLocation+"), adsLocation = ("+adsLocation+")");

		JavaUtils.AdsManagerLogInfo("VungleAds.java","ShowInterstitial","Notify Event ADS_REQUEST");
		NotifyEvent(1, sdkLocation, 5, adsLocation);
		
		if(CheckAdAvailable(sdkLocation) == true)
		{
			s_vunglePub.playAd(sdkLocation, null);
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java","ShowInterstitial","CheckAdAvailable returned false");
			JavaUtils.AdsManagerLogError("VungleAds.java","ShowInterstitial","Notify Event ADS_ERROR");

			NotifyEvent(1, sdkLocation, 2, adsLocation); 
		}
	}

	
	//VungleAdEventListener interface

	@Override
	public void onAdAvailabilityUpdate(String sdkLocation, boolean isAdAvailable) 
	{
		// A null placement becomes "" so the lookup and the event strings passed to native code
		// never carry null.
		if(sdkLocation == null)
		{
			sdkLocation = "";
		}
		JavaUtils.AdsManagerLogInfo("VungleAds.java", "onAdAvailabilityUpdate", sdkLocation+" "+isAdAvailable);
		LocationStruct ls = SDKLocationToLocationMap.get(sdkLocation);
		
		// An update for a placement that no Load call recorded is only logged; no event is sent.
		if(ls == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java","onAdAvailabilityUpdate","location == null");
		}
		else if(isAdAvailable)
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdAvailabilityUpdate","Notify Event ADS_LOADED");
			NotifyEvent(ls.adType, sdkLocation, 0, 0, 0, "", ls.adsLocation);
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdAvailabilityUpdate","Notify Event ADS_LOAD_FAILED");
			// Event 8 reports the failed load against the recorded type and location.
			NotifyEvent(ls.adType, sdkLocation, 8, 0, 0, "", ls.adsLocation);
		}
	}

	@Override
	public void onAdStart(String placementId)
	{
		if(placementId == null)
		{
			placementId = "";
		}
		
		LocationStruct ls = SDKLocationToLocationMap.get(placementId);
		
		// The type of an unknown placement can't be found, so the error event 2 is sent with type
		// 3 and an empty location.
		if(ls == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java","onAdStart","location == null");
			NotifyEvent(3, placementId, 2, "");
		}
		else
		{
			JavaUtils.AdsManagerLog("VungleAds.java ","onAdStart"," Notify Event ADS_VIEW");
			NotifyEvent(ls.adType, placementId, 1, ls.adsLocation);
		}
		
	}

	@Override
	public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) 
	{
		if(placementId == null)
		{
			placementId = "";
		}
		
		LocationStruct ls = SDKLocationToLocationMap.get(placementId);
		
		if(ls == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java","onAdEnd","location == null");
			NotifyEvent(3, placementId, 2, "");
		}
		else
		{
			// Only type 3 placements get the reward event 6; arg1 carries the outcome, 0 when the
			// view completed and 1 when it did not.
			if(ls.adType == 3)
			{
				if(wasSuccessfulView == true)
				{
					JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdEnd","wasSuccessfulView");
					JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdEnd","Notify Event ADS_REWARD");
					NotifyEvent(ls.adType, placementId, 6, 0, 0, "", ls.adsLocation);
				}
				else
				{
					JavaUtils.AdsManagerLogError("VungleAds.java","onAdEnd","wasSuccessfulView == false");
					JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdEnd","Notify Event ADS_REWARD");
					NotifyEvent(ls.adType, placementId, 6, 1, 0, "", ls.adsLocation);
				}
			}

			// For a known placement the events go in this order: reward, then click (3), then
			// finish (4), and finish is sent on every call.
			if(wasCallToActionClicked == true)
			{
				JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdEnd","wasCallToActionClicked");
				JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdEnd","Notify Event ADS_CLICKED");
				NotifyEvent(ls.adType, placementId, 3, ls.adsLocation);
			}

			JavaUtils.AdsManagerLogInfo("VungleAds.java","onAdEnd","Notify Event ADS_FINISHED");
			// ls.sdkLocation equals placementId here, because each map entry is stored under its
			// own sdkLocation.
			NotifyEvent(ls.adType, ls.sdkLocation, 4, ls.adsLocation);
		}
		
	}

	@Override
	public void onUnableToPlayAd(String placementId, String reason)
	{
		if(placementId == null)
		{
			placementId = "";
		}
		JavaUtils.AdsManagerLogError("VungleAds.java","onUnableToPlayAd","Unable to play ad on "+placementId+"for reason: "+reason);

		LocationStruct ls = SDKLocationToLocationMap.get(placementId);
		
		if(ls == null)
		{
			JavaUtils.AdsManagerLogError("VungleAds.java","onAdEnd","location == null");
			NotifyEvent(3, placementId, 2, "");
		}
		else
		{
			JavaUtils.AdsManagerLogInfo("VungleAds.java","onUnableToPlayAd","Notify Event ADS_ERROR");
			NotifyEvent(ls.adType, placementId, 2, ls.adsLocation);
		}
	}

	//Vungle init listener
	@Override
	public void onSuccess()
	{
		JavaUtils.AdsManagerLogInfo("VungleAds.java","onSuccess","VungleAds SDK is now configured");
		JavaUtils.AdsManagerLogInfo("VungleAds.java","onSuccess","Notify Event ADS_DID_FINISH_CONFIGURE_MODULE");
		// Configuration success sends event 102 with type 3 and empty locations; onFailure only
		// logs and sends no event.
		NotifyEvent(3, "", 102, "");
	}

	@Override
	public void onFailure(Throwable exception) 
	{
		JavaUtils.AdsManagerLogError("VungleAds.java","onFailure"," VungleAds SDK configuration failed");
	}
	
	//CALLBACKS FOR ACTIVITY LIFECYCLE
	
	public void Pause()
	{
		// Lifecycle calls are forwarded to the SDK and do nothing before configuration.
		if(s_vunglePub != null)
		{
			s_vunglePub.onPause();
		}
	}
	
	public void Resume()
	{
		if(s_vunglePub != null)
		{
			s_vunglePub.onResume();
		}
	}
	
	/**
	 * The short form sends zero for both arguments and a single space as the message, unlike the
	 * long-form callers, which pass "".
	 */
	public static void NotifyEvent(int adType, String location, int eventType, String adsLocation)
	{
		VungleNotifyEvent(adType, location, eventType, 0, 0, " ", adsLocation);
	}
	
	public static void NotifyEvent(int adType, String location, int eventType, int arg1, int arg2,  String msg, String adsLocation)
	{
		VungleNotifyEvent(adType, location, eventType, arg1, arg2, msg, adsLocation);
	}
	
	native private static void VungleNotifyEvent(int adType, String location, int eventType, int arg1, int arg2,  String msg, String adsLocation);
	native static public void ReportInternalError(int major, int minor);

}
