/*
 * Wraps the Unity Ads SDK for rewarded ads. Configure creates the placement map, stores the user
 * id and initializes the SDK with a new instance of this class as the listener. Configure must
 * therefore run before any callback, since the callbacks read s_locationsMap. ShowIncentivized
 * stamps a server id on the player metadata, records which ads location asked for the placement,
 * and shows the ad. The callbacks turn SDK events into UnityAds.NotifyEvent codes under ad type 3,
 * with the ads location looked up from the map.
 */
package com.solsatra.PublishingSDK;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;

class IncentivizedUnityAds implements IUnityAdsExtendedListener
{
	static IncentivizedUnityAds incentivizedUnityAds;
	private static String s_userId;
	private static HashMap<String, String> s_locationsMap;
	
	static void ShowIncentivized(String sdkLocation, String adsLocation, String uuid)
	{
		if(CheckIncentivizedAdAvailable(sdkLocation))
		{
			//server id carries user id, location and uuid
			String userID = s_userId + '|' + adsLocation + '|' + uuid;
			// Event 3 is sent before the metadata is committed and before show is called.
			UnityAds.NotifyEvent(3, 0, adsLocation);
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " ShowIncentivized ", "UnityAds : ShowIncentivized - playerMetadata = " + userID);
			PlayerMetaData playerMetadata = new PlayerMetaData(UnityAds.mainActivity);
			playerMetadata.setServerId(userID);
			playerMetadata.commit();
			
			if (s_locationsMap != null)
			{
				if (s_locationsMap.containsKey(sdkLocation))
				{
					JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " ShowIncentivized ", "Warning: placement id " + sdkLocation +" is used for multiple locations. This will generate inconsistencies in callbacks");
				}
				// A later mapping overwrites an earlier one, so callbacks for a shared placement
				// report the latest ads location.
				s_locationsMap.put(sdkLocation, adsLocation);
			}
			
			com.unity3d.ads.UnityAds.show(UnityAds.mainActivity, sdkLocation);
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " ShowIncentivized ", "Loaded ad Unity");
		}
		else
		{
			// When the placement is not ready, event 2 is sent and nothing is shown.
			UnityAds.NotifyEvent(3, 2, adsLocation);
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", "", "AD_NOT_READY");
		}
	}
	
	static boolean CheckIncentivizedAdAvailable(String sdkLocation)
	{
		return com.unity3d.ads.UnityAds.isReady(sdkLocation);
	}
	
		
	static void Configure(String appID, String zoneIDs, String customId,boolean enabledAdmobMediation,int userAge,boolean isGLCMP)
	{
		// The map is rebuilt on each Configure call, which drops earlier placement mappings.
		s_locationsMap = new HashMap<String, String>();
        s_userId = customId;
    	incentivizedUnityAds = new IncentivizedUnityAds();
        // The SDK's debug mode follows the enabledAdmobMediation flag.
        com.unity3d.ads.UnityAds.setDebugMode(enabledAdmobMediation);
        com.unity3d.ads.UnityAds.initialize(UnityAds.mainActivity, appID, incentivizedUnityAds, isGLCMP);       
        
        JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " Configure ", "UnityAds : Initialize- customId = " + s_userId);
        JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " UnityAds SDK Version : ", com.unity3d.ads.UnityAds.getVersion());
	}
	
	@Override
	public void onUnityAdsReady(String s) 
	{
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsReady ", "ad is ready : " + s);
	}
	
	@Override
	public void onUnityAdsStart(String s) 
	{
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsStart ", "Unity: Ads_Started : " + s);
		String adsLocation = s_locationsMap.get(s);
		// A placement with no recorded mapping is reported with an empty location.
		if(adsLocation == null)
			adsLocation = "";
		UnityAds.NotifyEvent(3, 1, adsLocation);
	}
	
	@Override
	public void onUnityAdsFinish(String s, com.unity3d.ads.UnityAds.FinishState state) 
	{
		String adsLocation = s_locationsMap.get(s);
		if(adsLocation == null)
			adsLocation = "";
		
		//reward given
		if(state == com.unity3d.ads.UnityAds.FinishState.COMPLETED)
		{
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsFinish ", "Unity: Ads_Finished- Reward OK");
			// A completed view sends event 6 with param1 0 and then event 4, while a skip sends
			// event 6 with param1 1 and then event 4. An error sends only event 2 with
			// ADS_UNITYADS_REWARD_FAIL (-3).
			UnityAds.NotifyEvent(3, 6, 0, 0, "", adsLocation);
			UnityAds.NotifyEvent(3, 4, adsLocation);
		}
		else if(state == com.unity3d.ads.UnityAds.FinishState.ERROR)
		{
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsFinish ", "Unity: Ads_Error");
			UnityAds.NotifyEvent(3, 2, UnityAds.ADS_UNITYADS_REWARD_FAIL, 0, "", adsLocation);
		}
		else if(state == com.unity3d.ads.UnityAds.FinishState.SKIPPED)
		{
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsFinish ", "Unity: Ads_Finished- Reward FAILED");
			UnityAds.NotifyEvent(3, 6, 1, 0, "", adsLocation);
			UnityAds.NotifyEvent(3, 4, adsLocation);
		}
	}
	
	@Override
	public void onUnityAdsError(com.unity3d.ads.UnityAds.UnityAdsError i, String s) 
	{
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsError ", "Unity: Ads_Error " + s);
		// The error enum's ordinal goes as param1 with an empty location, because this callback
		// gives no placement.
		UnityAds.NotifyEvent(3, 2, i.ordinal(), "");
	}
	
	@Override
	public void onUnityAdsClick(String s) 
	{
		String adsLocation = s_locationsMap.get(s);
		if(adsLocation == null)
			adsLocation = "";
		UnityAds.NotifyEvent(3, 3, adsLocation);
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onClicked ", "Unity Incentivized - User clicked on ad");
	}
	
	/**
	 * Placement state changes are ignored, and readiness is checked through isReady when showing.
	 */
	@Override
	public void onUnityAdsPlacementStateChanged(String s, com.unity3d.ads.UnityAds.PlacementState placementState, com.unity3d.ads.UnityAds.PlacementState placementState1) {
	
	}
}
