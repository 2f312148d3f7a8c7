/*
 * Bridges the Unity Ads SDK to native code. Configure initializes the SDK with an instance of this
 * class as its listener and sets up the shared static state. The Show methods record which app
 * location each placement was shown for, then ask the SDK to show it. SDK callbacks look that
 * record up by placement id and forward ad-type and event codes to the native UnityAdsNotifyEvent
 * through the NotifyEvent overloads. All state is static and shared between show calls and
 * callbacks, so Configure must run first; before that the location map is null and the show
 * methods send an error event instead of showing.
 */
package com.solsatra.PublishingSDK;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;

class UnityAdsManager implements IUnityAdsExtendedListener {
	/**
	 * Holds the listener passed to UnityAds.initialize; each Configure call replaces it.
	 */
	private static UnityAdsManager _this;

	private enum UnityState {
		// this enum alows unity ads to verify which type of ad was shown last
		NO_SHOW, SHOW_INTERSTITIAL, SHOW_INCENTIVISED
	};

	/**
	 * Set just before UnityAds.show and reset to NO_SHOW in onUnityAdsFinish; onUnityAdsError
	 * sends events only while it is not NO_SHOW.
	 */
	private static UnityState s_state;

	/**
	 * Sent as the placementId argument of the error events raised in onUnityAdsFinish.
	 */
	private static int ADS_UNITYADS_REWARD_FAIL = -3;

	/**
	 * Placement of the ad being shown, needed by onUnityAdsError because that callback gets no
	 * placement id; empty when nothing is showing.
	 */
	private static String s_currentShowPlacement;

	/**
	 * Maps an SDK placement id to the app location and ad type of its latest show request.
	 */
	private static HashMap<String, LocationStruct> s_locationsMap;
	/**
	 * First part of the server id sent with incentivised ads.
	 */
	private static String s_userId;

	// -----------------------------------------------------------------------------

	public static void Configure(String placementId, String userId, boolean test, boolean debug, boolean bGDPR) {
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "UnityAds SDK version " + UnityAds.getVersion());

		// SDK debug mode follows test, while debug controls the log line below and is passed as
		// the test-mode argument of initialize.
		UnityAds.setDebugMode(test);
		if (debug)
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "UNITY TEST ADS ENABLED!");
		_this = new UnityAdsManager();

		// Consent metadata is committed before UnityAds.initialize is called.
		MetaData gdprMetaData = new MetaData(AdsManager.mainActivity.getApplicationContext());
		gdprMetaData.set("gdpr.consent", bGDPR);
		gdprMetaData.commit();
		JavaUtils.AdsManagerLog("UnityAdsManager.java", "Configure",
				"Unity SDK is now informed about the user's choice regarding personalized ads. User consent = "
						+ bGDPR);

		UnityAds.initialize(AdsManager.mainActivity, placementId, _this, debug);

		// A second Configure replaces the map, so all recorded placements are discarded.
		s_userId = userId;
		s_locationsMap = new HashMap<String, LocationStruct>();
		s_state = UnityState.NO_SHOW;
		s_currentShowPlacement = "";
	}

	// -----------------------------------------------------------------------------

	// Ad types: 1 = interstitial, 3 = incentivised.
	// Events: 0 = loaded, 1 = view, 2 = error, 3 = clicked, 4 = finished, 5 = request, 6 = reward.
	public static void ShowInterstitial(String sdkLocation, String adsLocation) {
		// Null only before Configure has run.
		if (s_locationsMap != null) {
			if (s_locationsMap.containsKey(sdkLocation)) {
				LocationStruct structLocation = s_locationsMap.get(sdkLocation);
				// A placement already recorded under another ad type only causes a warning; the
				// show still goes ahead.
				if (structLocation.adType != 1)
					JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowInterstitial", "Placement id "
							+ sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
			}

			// The entry is replaced, so callbacks report the most recent adsLocation for this
			// placement.
			LocationStruct newStruct = new LocationStruct(adsLocation, sdkLocation, 1);
			s_locationsMap.put(sdkLocation, newStruct);

			// Notifies that the app is requesting an interstitial
			JavaUtils.AdsManagerLog("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_REQUEST");
			// The request event is sent before readiness is checked, so every call yields a
			// request followed by either loaded or error.
			NotifyEvent(1, 5, adsLocation);
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "adsLocation = (" + adsLocation
					+ "), sdkLocation = (" + sdkLocation + ")");
			if (UnityAds.isReady(sdkLocation)) {
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_LOADED");
				NotifyEvent(1, 0, adsLocation);

				// State and placement are set before show so onUnityAdsError can find the location
				// if the SDK fails while showing.
				s_state = UnityState.SHOW_INTERSTITIAL;
				s_currentShowPlacement = sdkLocation;

				UnityAds.show(AdsManager.mainActivity, sdkLocation);
			} else {
				// No load or retry is started here; the caller gets only error event 2.
				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "Unity ad not available");
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");
				NotifyEvent(1, 2, adsLocation);
			}
		} else {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "s_locationsMap is null");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");
			NotifyEvent(1, 2, adsLocation);
		}
	}

	// -----------------------------------------------------------------------------

	public static void ShowIncentivized(String sdkLocation, String adsLocation, String extraData) {
		if (s_locationsMap != null) {
			if (s_locationsMap.containsKey(sdkLocation)) {
				LocationStruct structLocation = s_locationsMap.get(sdkLocation);
				if (structLocation.adType != 3)
					JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowIncentivized", "Placement id "
							+ sdkLocation + " is used for multiple locations. This will generate inconsistencies in callbacks");
			}

			// As in ShowInterstitial, this always replaces the entry, so callbacks report the
			// most recent adsLocation for this placement.
			LocationStruct structLocation = new LocationStruct(adsLocation, sdkLocation, 3);
			s_locationsMap.put(sdkLocation, structLocation);
			// Notifies that the app is requesting an incentivised ad
			JavaUtils.AdsManagerLog("UnityAdsManager.java", "ShowIncetivized", "Notify Event ADS_REQUEST");
			NotifyEvent(3, 5, adsLocation);
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "adsLocation = (" + adsLocation
					+ "), sdkLocation = (" + sdkLocation + ")");

			if (UnityAds.isReady(sdkLocation)) {
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_LOADED");
				NotifyEvent(3, 0, adsLocation);
				// Example: userId "u1", adsLocation "shop" and extraData "x" give sid "u1|shop|x",
				// committed as the player server id before show.
				String sid = s_userId + "|" + adsLocation + "|" + extraData;
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "sid = (" + sid + ")");
				PlayerMetaData playerMetaData = new PlayerMetaData(AdsManager.mainActivity);
				playerMetaData.setServerId(sid);
				playerMetaData.commit();

				s_currentShowPlacement = sdkLocation;
				s_state = UnityState.SHOW_INCENTIVISED;

				UnityAds.show(AdsManager.mainActivity, sdkLocation);
			} else {
				// Reports to native code under SDK id 3 before the error event is sent.
				ReportInternalError(3, 11111);

				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "Unity ad not available");
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");
				NotifyEvent(3, 2, adsLocation);
			}
		} else {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "s_locationsMap is null");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");
			NotifyEvent(3, 2, adsLocation);
		}
	}

	// -----------------------------------------------------------------------------

	public static boolean CheckAdAvailable(String sdkLocation, int adType) {
		// adType plays no part; readiness is checked by placement id only.
		boolean returnValue = UnityAds.isReady(sdkLocation);

		if (!returnValue) {
			JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "CheckAdAvailable",
					"UnityAds isReady returned false for sdkLocation = (" + sdkLocation + ")");
		}

		return returnValue;
	}

	// -----------------------------------------------------------------------------

	@Override
	public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
		// The record is read before the state reset, and the reset happens on every outcome,
		// including an unknown placement.
		LocationStruct structLocation = s_locationsMap.get(zoneId);

		s_state = UnityState.NO_SHOW;
		s_currentShowPlacement = "";

		if (structLocation == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "location == null");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
			// Without a record the ad type is unknown, so the error goes out as type 3 with the
			// fail code and an empty location.
			NotifyEvent(3, 2, ADS_UNITYADS_REWARD_FAIL, 0, "", "");
		} else if (result == UnityAds.FinishState.COMPLETED) {
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "FinishState.COMPLETED");
			// Incentivised ads send reward event 6 before finished event 4; COMPLETED sends 0 as
			// its third argument where SKIPPED sends 1.
			if (structLocation.adType == 3) {
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
				NotifyEvent(structLocation.adType, 6, 0, 0, "", structLocation.adsLocation);
			}
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
			NotifyEvent(structLocation.adType, 4, structLocation.adsLocation);

		} else if (result == UnityAds.FinishState.ERROR) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.ERROR");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");

			// ERROR sends only the error event, never finished.
			NotifyEvent(structLocation.adType, 2, ADS_UNITYADS_REWARD_FAIL, 0, "",
					structLocation.adsLocation);
		} else if (result == UnityAds.FinishState.SKIPPED) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.SKIPPED");
			// A skipped incentivised ad still sends event 6, with 1 instead of 0 as the third
			// argument, then the finished event.
			if (structLocation.adType == 3) {

				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
				NotifyEvent(3, 6, 1, 0, "", structLocation.adsLocation);
			}
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
			NotifyEvent(structLocation.adType, 4, structLocation.adsLocation);

		}
	}

	// -----------------------------------------------------------------------------

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		JavaUtils.AdsManagerLogError("UnityAdsManager.java ", "onUnityAdsError", "UnityAds error code " + error
				+ " and message " + message);

		// Errors while no show is in progress are only logged. The ordinal of the SDK error enum
		// serves as the numeric error code.
		if (s_state == UnityState.SHOW_INTERSTITIAL) {
			ReportInternalError(1, error.ordinal());

			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsError", "Notify Event ADS_ERROR");
			// Uses the placement stored when the show started, since this callback carries no
			// placement id.
			LocationStruct structLocation = s_locationsMap.get(s_currentShowPlacement);
			NotifyEvent(structLocation.adType, 2, error.ordinal(), structLocation.adsLocation);
		} else if (s_state == UnityState.SHOW_INCENTIVISED) {
			ReportInternalError(3, error.ordinal());

			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsError", "Notify Event ADS_ERROR");
			LocationStruct structLocation = s_locationsMap.get(s_currentShowPlacement);
			NotifyEvent(structLocation.adType, 2, error.ordinal(), structLocation.adsLocation);
		}
	}

	// -----------------------------------------------------------------------------

	@Override
	public void onUnityAdsClick(String zoneId) {
		LocationStruct structLocation = s_locationsMap.get(zoneId);

		// An unknown placement is reported as a click under type 3 with an empty location.
		if (structLocation == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsClick", "location NULL");
			JavaUtils.AdsManagerLog("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			NotifyEvent(3, 3, "");
		} else {
			JavaUtils.AdsManagerLog("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			NotifyEvent(structLocation.adType, 3, structLocation.adsLocation);
		}
	}

	// -----------------------------------------------------------------------------

	@Override
	public void onUnityAdsStart(String zoneId) {

		LocationStruct structLocation = s_locationsMap.get(zoneId);

		// As with clicks, an unknown placement is reported as type 3 with an empty location; event
		// 1 is the view.
		if (structLocation == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsStart", "location NULL");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
			NotifyEvent(3, 1, "");
		} else {
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
			NotifyEvent(structLocation.adType, 1, structLocation.adsLocation);
		}
	}

	// -----------------------------------------------------------------------------

	@Override
	public void onUnityAdsReady(String placementId) {
		// Only logs; readiness is queried through UnityAds.isReady when an ad is shown.
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsReady", "" + placementId);
	}

	/**
	 * Placement state changes are ignored.
	 */
	@Override
	public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState,
			UnityAds.PlacementState newState) {
	}

	// -----------------------------------------------------------------------------

	static public void onPause() {
	}

	/**
	 * Both lifecycle hooks are empty.
	 */
	static public void onResume() {
	}

	// -----------------------------------------------------------------------------

	/**
	 * Native function declarations
	 */

	public static native void ReportInternalError(int sdkId, int errorCode);

	/**
	 * Implemented in native code, so its library must be loaded before any event is sent.
	 */
	private static native void UnityAdsNotifyEvent(int adsRealm, int adsType, int placementId, int placementType,
			String extraInfo, String locationUTF8);

	// --------------------------------------------------------------------------------------------------------------

	public static void NotifyEvent(int adsRealm, int adsType, String locationUTF8) {
		// Fills placementId and placementType with 0 and extraInfo with an empty string.
		UnityAdsNotifyEvent(adsRealm, adsType, 0, 0, "", locationUTF8);
	}

	// --------------------------------------------------------------------------------------------------------------

	public static void NotifyEvent(int adsRealm, int adsType, int placementId, String locationUTF8) {
		// Same as above but carries a placementId, which the error paths use for an error code.
		UnityAdsNotifyEvent(adsRealm, adsType, placementId, 0, "", locationUTF8);
	}

	// --------------------------------------------------------------------------------------------------------------

	public static void NotifyEvent(int adsRealm, int adsType, int placementId, int placementType, String extraInfo,
			String locationUTF8) {
		UnityAdsNotifyEvent(adsRealm, adsType, placementId, placementType, extraInfo, locationUTF8);
	}

}
