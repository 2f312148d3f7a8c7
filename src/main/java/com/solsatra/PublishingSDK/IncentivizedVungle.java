/*
 * Wraps the Vungle publisher SDK for rewarded ads. Configure splits the space-separated zone ids
 * and posts SDK initialization onto the parent view's thread. This needs the view and the activity
 * stored through Vungle. LoadIncentivized records the placement-to-location mapping and then
 * either reports an ad as ready or asks the SDK to load one. ShowIncentivized plays the ad with an
 * incentivized user id, and the listener callbacks turn SDK events into Vungle.NotifyEvent codes
 * under ad type 3.
 */
package com.solsatra.PublishingSDK;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;

class IncentivizedVungle implements VungleAdEventListener, VungleInitListener
{
	static VunglePub s_vunglePub;
	static String s_userId;
	
	static IncentivizedVungle s_incentivizedVungle;
	static HashMap<String, String> SDKLocationToAdsLocationMap;
	
	IncentivizedVungle()
	{
		// Each new instance replaces the shared static map, so mappings recorded before a later
		// Configure are lost.
		SDKLocationToAdsLocationMap = new HashMap<String, String>();
	}
	
	static void Configure(final String appID, final String zoneIDs, final String customId)
	{
		// Example: "z1 z2" gives ["z1","z2"], and two spaces in a row give an empty entry.
		final String[] tokenizedZoneIDs = zoneIDs.split(" ");

		// When no parent view is set, nothing is initialized and no log is written.
		if (Vungle.parentViewGroup != null)
		{
			// post runs the initialization on the view's UI thread, after Configure has returned.
			Vungle.parentViewGroup.post(new Runnable()
			{
                public void run()
                {
                	if (Vungle.mainActivity != null)
                	{
				    	JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "Configure Vungle Java, appid:" + appID + " customId:" + customId + "    " + zoneIDs);
				    	s_vunglePub = VunglePub.getInstance();
				    	s_incentivizedVungle = new IncentivizedVungle();
				    	s_vunglePub.init(Vungle.mainActivity, appID, tokenizedZoneIDs, s_incentivizedVungle);
				    	// Replaces any earlier event listeners with this instance, so all ad
				    	// callbacks land here.
				    	s_vunglePub.clearAndSetEventListeners(s_incentivizedVungle);
				    	s_userId = customId;
					}
					else
					{
						JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "MainActivity is NULL");
					}
                }
            });	
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Vungle SDK Version : ", "VungleDroid/5.1.0");
		}
	}	
	
	static void LoadIncentivized(String sdkLocation, String adsLocation) 
	{
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "sdkLocation=" + sdkLocation + " adsLocation=" + adsLocation);
		if (s_vunglePub != null)
		{
			// The mapping is stored before the readiness check, so the availability callbacks of a
			// later load can find the ads location.
			SDKLocationToAdsLocationMap.put(sdkLocation, adsLocation);
			boolean ready = CheckIncentivizedAdAvailable(sdkLocation);
			if (ready)
			{
				JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "Ad is already loaded.");
				// An already playable ad is reported with the same event 0 that
				// onAdAvailabilityUpdate sends.
				Vungle.NotifyEvent(3, sdkLocation, 0, 0 , 0, "", adsLocation);
			}
			else
			{
				JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "Ad will load on " + sdkLocation);
				s_vunglePub.loadAd(sdkLocation);
			}	
		}
		else
		{
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "Vungle instance is NULL!!!");
		}
	}
	
	static void ShowIncentivized(String sdkLocation, String adsLocation, String uuid)
	{
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " ShowIncentivized ", "on sdkLocation= " + sdkLocation + " and adsLocation= " + adsLocation + " with uuid " + uuid );
		// Event 5 is sent on every call before the readiness check, so a failure shows up as 5
		// followed by 2.
		Vungle.NotifyEvent(3, sdkLocation, 5, adsLocation);
		boolean ready = CheckIncentivizedAdAvailable(sdkLocation);
		
		if (ready)
		{
			//incentivized user id carries user id, location and uuid
			String userID = s_userId + '|' + adsLocation + '|' + uuid;
			AdConfig adConfig = s_vunglePub.getGlobalAdConfig();
			adConfig.setIncentivizedUserId(userID);
			
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " ShowIncentivized ", "CustomID : " + s_userId);
			s_vunglePub.playAd(sdkLocation, adConfig);
		}
		else
		{
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " ShowIncentivized ", "CheckIncentivizedAdAvailable returned false on " + sdkLocation);
			Vungle.NotifyEvent(3, sdkLocation, 2, adsLocation);
		}
	}
	
	static boolean CheckIncentivizedAdAvailable(String sdkLocation)
	{
		boolean ret = false;
		if(s_vunglePub != null) 
		{
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", "CheckIncentivizedAdAvailable ", Boolean.toString(s_vunglePub.isAdPlayable(sdkLocation)) + " " + sdkLocation);
			// Reports false while s_vunglePub is unset, that is, before Configure's posted
			// runnable has run.
			ret = s_vunglePub.isAdPlayable(sdkLocation);
		}
		return ret;
	}
	
	static void HideIncentivized()
	{
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " HideIncentivized ", "HideIncentivized(Vungle)");
	}

	@Override 
	public void onAdAvailabilityUpdate(String sdkLocation, boolean isAdAvailable) 
	{
		// A null placement becomes "" so that the map lookup and the native call get a non-null
		// string.
		if(null == sdkLocation)
			sdkLocation = "";
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdAvailabilityUpdate ", "Vungle Incentivized onAdAvailabilityUpdate " + sdkLocation + " " + isAdAvailable);
		String adsLocation = SDKLocationToAdsLocationMap.get(sdkLocation);
		if(adsLocation == null)
			adsLocation = "";
        
		// An available ad sends event 0 and an unavailable one sends event 8.
		if (isAdAvailable)
            Vungle.NotifyEvent(3, sdkLocation, 0, 0, 0, "", adsLocation);
        else
            Vungle.NotifyEvent(3, sdkLocation, 8, 0, 0, "", adsLocation);
	}
	
	@Override 
	public void onAdStart(String sdkLocation) 
	{
		if(null == sdkLocation)
			sdkLocation = "";
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdStart ", "sdkLocation=" + sdkLocation);
		String adsLocation = SDKLocationToAdsLocationMap.get(sdkLocation);
		if(adsLocation == null)
			adsLocation = "";
		Vungle.NotifyEvent(3, sdkLocation, 1, adsLocation);
	}

    @Override 
    public void onAdEnd(String sdkLocation, boolean wasSuccessfulView, boolean wasCallToActionClicked) 
    {
    	if(null == sdkLocation)
			sdkLocation = "";
    	JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "sdkLocation = " + sdkLocation + " wasSuccessfulView = " + Boolean.toString(wasSuccessfulView) + " wasCallToActionClicked = "+ Boolean.toString(wasCallToActionClicked));
    	String adsLocation = SDKLocationToAdsLocationMap.get(sdkLocation);
    	if(adsLocation == null)
    		adsLocation = "";
    	
        // The reward outcome goes as param1 of event 6: 0 for a successful view and 1 otherwise.
        if (wasSuccessfulView) 
        {
           	//reward given
        	JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "Vungle Incentivized - reward OK on adsLocation = " + adsLocation);
        	Vungle.NotifyEvent(3, sdkLocation, 6, 0, 0, "", adsLocation);
        }
        else 
        {
            //reward not given
        	JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "Vungle Incentivized - reward fail on adsLocation = " + adsLocation);
            Vungle.NotifyEvent(3, sdkLocation, 6, 1, 0, "", adsLocation);
        }
            
        if (wasCallToActionClicked)
        {
            JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "Vungle Incentivized - User clicked on ad on adsLocation = " + adsLocation);
            Vungle.NotifyEvent(3, sdkLocation, 3, adsLocation);
        }
        
        // Event 4 is always sent last, after the reward event and any click event 3.
        Vungle.NotifyEvent(3, sdkLocation, 4, adsLocation);
    }
   
	@Override
	public void onUnableToPlayAd(String sdkLocation, String reason) 
	{
		if (null == sdkLocation)
		    sdkLocation = "";
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onUnableToPlayAd ", "Vungle Incentivized onUnableToPlayAd on " + sdkLocation + "for reason: " + reason);
		
		String adsLocation = SDKLocationToAdsLocationMap.get(sdkLocation);
		if(adsLocation == null)
			adsLocation = "";
		Vungle.NotifyEvent(3, sdkLocation, 2, adsLocation);
	}
	
	@Override 
	public void onSuccess() 
	{
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "Vungle correctly initialized.");
		// Event 102 signals a finished initialization, with empty placement and location.
		Vungle.NotifyEvent(3,"",102,"");
	}
	

	@Override 
    public void onFailure(Throwable throwable) 
	{
		// A failed initialization is only logged and sends no native event.
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "Vungle failed initialization.");
    }
    
  
	static void Pause()
	{
		// Pause and Resume do nothing until Configure has created the SDK instance.
		if (s_vunglePub != null)
		{
			s_vunglePub.onPause();
		}
	}
   
	static void Resume()
	{
		if (s_vunglePub != null)
		{
			s_vunglePub.onResume();
		}
	}
	
}
