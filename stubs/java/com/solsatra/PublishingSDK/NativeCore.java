// Stand-in for the SDK's native core (libPublishingSDK): stubs/native/PublishingSDK.c hands every JNI call of the
// project to the static method of the same name here, which does the core's part plainly.
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

final class NativeCore
{
	static final String CONFIG_FILE = "AdsManager_config";
	static final int BANNER = 0, INTERSTITIAL = 1, NATIVE = 2, INCENTIVIZED = 3;
	static final int NO_AD_AVAILABLE = 0, NO_CONNECTION = 1, LOCATION_NOT_SET_UP = 2;
	static final int ADS_LOADED = 0, ADS_VIEW = 1, ADS_ERROR = 2, ADS_CLICKED = 3, ADS_FINISHED = 4,
			ADS_REWARD = 6, ADS_LOAD_FAILED = 8;
	static final int CLOSE_BUTTON_ID = 1;

	/** One line of AdsManager_config: location = network placement [layout width height [font]]. */
	static class Location
	{
		final String name, network, placement, layout, font;
		final int width, height;

		Location(String name, String line)
		{
			String[] p = line.trim().split("\\s+");
			this.name = name;
			network = p[0];
			placement = p.length > 1 ? p[1] : "";
			layout = p.length > 2 ? p[2] : null;
			width = p.length > 3 ? Integer.parseInt(p[3]) : 0;
			height = p.length > 4 ? Integer.parseInt(p[4]) : 0;
			font = p.length > 5 ? p[5] : "";
		}
	}

	static Properties config = new Properties();
	static boolean ready = false;
	static boolean testMode = false;
	static String userId = "";
	static AndroidAds androidAds = null;
	static IronSourceAds ironSource = new IronSourceAds();
	static boolean paused = false;

	/** Per ad type: the location being shown, and the one waiting for its load to show. */
	static Location[] shown = new Location[4];
	static Location[] pending = new Location[4];
	static int[] pendingBanner = new int[3];
	/** Locations whose incentivized availability is being checked through a load. */
	static Set<String> checking = new HashSet<String>();
	static boolean bannerExpanded = false;

	/** The HTML ad on screen or loading. */
	static AndroidWebView webAd = null;
	static Location webAdLocation = null;
	static MoatSDK webAdTracker = null;
	static long nextWebViewId = 1;

	static int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	static String lastModalResponse = null;
	static double[] lastLocation = null;
	static int lastVolume = -1;

	// ---------------------------------------------------------------------------------------
	// Log natives (JavaUtils)

	static void AdsManagerLog(String sourceFile, String method, String message)
	{
		Log("DEBUG", sourceFile, method, message);
	}

	static void AdsManagerLogInfo(String sourceFile, String method, String message)
	{
		Log("INFO", sourceFile, method, message);
	}

	static void AdsManagerLogWarning(String sourceFile, String method, String message)
	{
		Log("WARNING", sourceFile, method, message);
	}

	static void AdsManagerLogError(String sourceFile, String method, String message)
	{
		Log("ERROR", sourceFile, method, message);
	}

	static void Log(String level, String sourceFile, String method, String message)
	{
		System.out.println("[PublishingSDK " + level + "] " + sourceFile.trim() + " " + method.trim() + ": " + message);
	}

	// ---------------------------------------------------------------------------------------
	// PublishingSDK natives

	static boolean nativeInit(String appID, String sdkKey, int gameLanguage, boolean test)
	{
		Properties read = new Properties();
		try
		{
			InputStream in = Utils.getContext().getAssets().open(CONFIG_FILE);
			read.load(in);
			in.close();
		} catch (Exception e)
		{
			Log("ERROR", "NativeCore", "nativeInit", CONFIG_FILE + " could not be read: " + e);
			return false;
		}
		config = read;
		testMode = test;
		userId = appID;
		ready = false;
		paused = false;
		bannerExpanded = false;
		shown = new Location[4];
		pending = new Location[4];
		checking.clear();
		webAd = null;

		JavaUtils.Init();
		androidAds = new AndroidAds();
		GeoLocator.Enable();
		MiniAF.refreshGoogleAdIdAsync();
		JavaUtils.LogAdvertisingId();
		MoatSDK.StartAnalytics();

		Log("INFO", "NativeCore", "nativeInit", "device " + AndroidDevice.GetModel() + ", Android " + AndroidDevice.GetSystemVersion()
				+ ", language " + AndroidDevice.GetLanguage() + ", country " + MiniAF.getDeviceCountry()
				+ ", connection " + MiniAF.getConnectionType() + ", screen " + MiniAF.getWidth() + "x" + MiniAF.getHeight()
				+ ", user agent " + AndroidDevice.GetUserAgent());
		String cacheFolder = AndroidDevice.GetCachePath() + "/PublishingSDK";
		AndroidDevice.CreateDirectory(cacheFolder);
		Log("INFO", "NativeCore", "nativeInit", "cache folder " + cacheFolder + " holds " + AndroidDevice.GetFiles(cacheFolder).length + " files");

		ConfigureNetworks();
		IGP.SetGameLanguage(gameLanguage);

		Utils.RunOnMainThreadAsync(new Runnable()
		{
			public void run()
			{
				ready = true;
				SolsatraListener.NotifyMoreFreeGamesStatusChanged(MoreFreeGamesUrl().isEmpty() ? 0 : 1);
				SolsatraListener.NotifySDKReady();
			}
		});
		return true;
	}

	static void ConfigureNetworks()
	{
		boolean consent = Boolean.parseBoolean(config.getProperty("gdpr_consent", "false"));
		StringBuilder vungleZones = new StringBuilder();
		boolean fan = false, ironsource = false, unityads = false, admob = false;
		for (String name : config.stringPropertyNames())
		{
			Location location = Find(name);
			if (location == null)
				continue;
			fan |= location.network.equals("fan");
			ironsource |= location.network.equals("ironsource");
			unityads |= location.network.equals("unityads");
			admob |= location.network.equals("admob");
			if (location.network.equals("vungle") && !location.placement.isEmpty())
				vungleZones.append(vungleZones.length() > 0 ? " " : "").append(location.placement);
		}
		if (admob)
			AdMob.SetConsent(consent);
		if (fan)
			FAN.Configure(testMode);
		if (ironsource)
			IronSourceAds.Configure(config.getProperty("ironsource_app_key", ""), userId, consent);
		if (unityads)
			UnityAdsManager.Configure(config.getProperty("unityads_game_id", ""), userId, testMode, testMode, consent);
		if (vungleZones.length() > 0)
			VungleAds.Configure(config.getProperty("vungle_app_id", ""), vungleZones.toString(), userId, testMode);
	}

	static final String[] NETWORKS = {"admob", "fan", "ironsource", "unityads", "vungle", "web"};

	/** The config line of a location, or null when the name is not a location. */
	static Location Find(String name)
	{
		String line = config.getProperty(name);
		if (line == null || line.trim().isEmpty())
			return null;
		Location location = new Location(name, line);
		for (String network : NETWORKS)
			if (network.equals(location.network))
				return location;
		return null;
	}

	static String MoreFreeGamesUrl()
	{
		return config.getProperty("more_free_games", "").trim();
	}

	/** Whether the SDK is ready; the listener hears SDK_NOT_READY when it is not. */
	static boolean Ready()
	{
		if (!ready)
			SolsatraListener.NotifyOnError(SDKErrorCode.toInt(SDKErrorCode.SDK_NOT_READY), "SDK is not ready");
		return ready;
	}

	/** The location to show, or null after the listener was told why not. */
	static Location Prepare(String name, int adType)
	{
		if (!Ready())
			return null;
		Location location = Find(name);
		if (location == null)
		{
			SolsatraListener.NotifyAdWillNotDisplay(name, LOCATION_NOT_SET_UP, adType);
			return null;
		}
		if (!AndroidDevice.HasInternetConnection())
		{
			SolsatraListener.NotifyAdWillNotDisplay(name, NO_CONNECTION, adType);
			return null;
		}
		return location;
	}

	static void nativeShowBanner(String name, int marginX, int marginY, int attachTo)
	{
		Location location = Prepare(name, BANNER);
		if (location == null)
			return;
		boolean isNative = location.layout != null;
		int adType = isNative ? NATIVE : BANNER;
		if (isNative ? !location.network.equals("admob") && !location.network.equals("fan")
				: !location.network.equals("admob") && !location.network.equals("fan") && !location.network.equals("ironsource"))
		{
			SolsatraListener.NotifyAdWillNotDisplay(name, LOCATION_NOT_SET_UP, adType);
			return;
		}
		pending[adType] = location;
		shown[adType] = location;
		pendingBanner = new int[]{marginX, marginY, attachTo};
		if (isNative && location.network.equals("admob"))
			NativeAdMob.LoadNative(location.placement, name);
		else if (isNative)
			FAN.LoadNative(location.placement, name);
		else if (location.network.equals("admob"))
			BannerAdMob.LoadBanner(location.placement);
		else if (location.network.equals("fan"))
			FAN.LoadBanner(location.placement);
		else
			IronSourceAds.LoadBanner(location.placement, name);
	}

	static void nativeShowInterstitial(String name)
	{
		Location location = Prepare(name, INTERSTITIAL);
		if (location == null)
			return;
		shown[INTERSTITIAL] = location;
		pending[INTERSTITIAL] = location;
		if (location.network.equals("admob"))
			InterstitialAdMob.LoadInterstitial(location.placement);
		else if (location.network.equals("fan"))
			FAN.LoadInterstitial(location.placement);
		else if (location.network.equals("ironsource"))
			IronSourceAds.LoadInterstitial(location.placement, name);
		else if (location.network.equals("vungle"))
			VungleAds.LoadInterstitial(location.placement, name);
		else if (location.network.equals("unityads"))
		{
			pending[INTERSTITIAL] = null;
			UnityAdsManager.ShowInterstitial(location.placement, name);
		}
		else
		{
			pending[INTERSTITIAL] = null;
			ShowWebAd(location);
		}
	}

	static void nativeShowIncentivizedAd(String name)
	{
		Location location = Prepare(name, INCENTIVIZED);
		if (location == null)
			return;
		shown[INCENTIVIZED] = location;
		checking.remove(name);
		if (location.network.equals("fan"))
		{
			pending[INCENTIVIZED] = location;
			FAN.LoadIncentivized(location.placement, name, userId);
		}
		else if (location.network.equals("vungle"))
		{
			pending[INCENTIVIZED] = location;
			VungleAds.LoadIncentivized(location.placement, name);
		}
		else if (location.network.equals("ironsource"))
			IronSourceAds.ShowIncentivized(location.placement, name, MiniAF.GenerateUUID());
		else if (location.network.equals("unityads"))
			UnityAdsManager.ShowIncentivized(location.placement, name, MiniAF.GenerateUUID());
		else
			SolsatraListener.NotifyAdWillNotDisplay(name, LOCATION_NOT_SET_UP, INCENTIVIZED);
	}

	static void nativeCheckIncentivizedAdAvailable(final String name)
	{
		if (!Ready())
			return;
		Location location = Find(name);
		String network = location != null ? location.network : "";
		if (network.equals("fan") || network.equals("vungle"))
		{
			// These tell availability through a load, which answers at once when an ad is cached.
			checking.add(name);
			if (network.equals("fan"))
				FAN.LoadIncentivized(location.placement, name, userId);
			else
				VungleAds.LoadIncentivized(location.placement, name);
			return;
		}
		boolean available = false;
		if (network.equals("ironsource"))
			available = IronSourceAds.CheckIncentivizedAdAvailable(location.placement);
		else if (network.equals("unityads"))
			available = UnityAdsManager.CheckAdAvailable(location.placement, INCENTIVIZED);
		final int status = available ? 1 : 0;
		Utils.RunOnMainThreadAsync(new Runnable()
		{
			public void run()
			{
				SolsatraListener.NotifyReceivedAdAvailableStatus(name, status);
			}
		});
	}

	static void nativeHideBanner()
	{
		Location banner = shown[BANNER], nativeAd = shown[NATIVE];
		pending[BANNER] = null;
		pending[NATIVE] = null;
		if (banner != null && banner.network.equals("admob"))
			BannerAdMob.HideBanner();
		else if (banner != null && banner.network.equals("fan"))
			FAN.HideBanner();
		else if (banner != null)
			IronSourceAds.HideBanner();
		if (nativeAd != null && nativeAd.network.equals("admob"))
			NativeAdMob.HideNative();
		else if (nativeAd != null)
			FAN.HideNative();
	}

	static void nativePause()
	{
		if (paused)
			return;
		paused = true;
		ironSource.Pause();
		if (VungleAds.s_vungle != null)
			VungleAds.s_vungle.Pause();
		UnityAdsManager.onPause();
	}

	static void nativeResume()
	{
		if (paused)
		{
			paused = false;
			ironSource.Resume();
			if (VungleAds.s_vungle != null)
				VungleAds.s_vungle.Resume();
			UnityAdsManager.onResume();
		}
		if (bannerExpanded)
		{
			bannerExpanded = false;
			SolsatraListener.NotifyBannerWasMinimized();
		}
	}

	static boolean nativeOnBackPressed()
	{
		if (webAd != null && webAd.isPresentingFullScreen)
		{
			CloseWebAd();
			return true;
		}
		return false;
	}

	static void nativeSetGameLanguage(int language)
	{
		IGP.SetGameLanguage(language);
	}

	static void nativeSendPurchaseEvent(String itemId, int purchaseAction, float price, String currency)
	{
		// The tracking server is not rebuilt: the event is only reported in the log.
		Log("INFO", "NativeCore", "SendPurchaseEvent", "item " + itemId + ", action " + PurchaseAction.fromInt(purchaseAction)
				+ ", price " + price + " " + currency);
	}

	static void nativeShowMoreFreeGames()
	{
		if (!Ready())
			return;
		if (MoreFreeGamesUrl().isEmpty())
			SolsatraListener.NotifyMoreFreeGamesStatusChanged(0);
		else
			IGP.ShowMoreFreeGames(MoreFreeGamesUrl());
	}

	static void nativeClose()
	{
		nativeHideBanner();
		if (webAd != null)
			CloseWebAd();
		IGP.CloseIGP();
		GLModalWebView.CloseModalWebView();
		if (androidAds != null)
			androidAds.Release();
		androidAds = null;
		GeoLocator.Disable();
		ready = false;
	}

	// ---------------------------------------------------------------------------------------
	// Ad network events

	static void AdMobNotifyEvent(int adType, int event, int code, String location)
	{
		OnEvent("admob", adType, event, code, location, null);
	}

	static void FanNotifyEvent(int adType, int event, int code, String location)
	{
		OnEvent("fan", adType, event, code, location, null);
	}

	static void IronSourceNotifyEvent(int adType, String sdkLocation, int event, int rewardCount, int timeToReward, String rewardItem, String location)
	{
		OnEvent("ironsource", adType, event, rewardCount, location, rewardItem);
	}

	static void UnityAdsNotifyEvent(int adType, int event, int code, int placementType, String extraInfo, String location)
	{
		OnEvent("unityads", adType, event, code, location, null);
	}

	static void VungleNotifyEvent(int adType, String sdkLocation, int event, int code, int param2, String msg, String location)
	{
		OnEvent("vungle", adType, event, code, location, null);
	}

	static void ReportInternalError(int adType, int errorCode)
	{
		Log("ERROR", "NativeCore", "ReportInternalError", "ad type " + adType + ", error " + errorCode);
	}

	/** Turns an adapter's event into the listener's call. Events with no location are for the one being shown. */
	static void OnEvent(String network, int adType, int event, int code, String name, String rewardItem)
	{
		if (adType < BANNER || adType > INCENTIVIZED)
			return;
		if (name == null || name.trim().isEmpty())
			name = shown[adType] != null ? shown[adType].name : "";
		if (checking.contains(name) && adType == INCENTIVIZED && (event == ADS_LOADED || event == ADS_ERROR || event == ADS_LOAD_FAILED))
		{
			checking.remove(name);
			SolsatraListener.NotifyReceivedAdAvailableStatus(name, event == ADS_LOADED ? 1 : 0);
			return;
		}
		switch (event)
		{
			case ADS_LOADED:
				ShowLoaded(adType, name);
				break;
			case ADS_VIEW:
				SolsatraListener.NotifyAdWillDisplay(name, adType);
				break;
			case ADS_ERROR:
			case ADS_LOAD_FAILED:
				pending[adType] = null;
				SolsatraListener.NotifyAdWillNotDisplay(name, NO_AD_AVAILABLE, adType);
				break;
			case ADS_CLICKED:
				if (adType == BANNER || adType == NATIVE)
				{
					bannerExpanded = true;
					SolsatraListener.NotifyBannerWillExpand();
				}
				break;
			case ADS_FINISHED:
				SolsatraListener.NotifyAdWasClosed(name, adType);
				break;
			case ADS_REWARD:
				if (code == 0)
					SolsatraListener.NotifyAdReward(AdData(network, name, rewardItem));
				break;
			default:
				Log("INFO", "NativeCore", "OnEvent", network + " event " + event + " for ad type " + adType);
		}
	}

	static String AdData(String network, String name, String rewardItem)
	{
		try
		{
			JSONObject data = new JSONObject();
			data.put("location", name);
			data.put("network", network);
			if (rewardItem != null && !rewardItem.trim().isEmpty())
				data.put("item", rewardItem);
			return data.toString();
		} catch (Exception e)
		{
			return name;
		}
	}

	/** A load for a location waiting to show: now show it. */
	static void ShowLoaded(int adType, String name)
	{
		Location location = pending[adType];
		if (location == null || !location.name.equals(name))
			return;
		pending[adType] = null;
		int x = pendingBanner[0], y = pendingBanner[1], anchor = pendingBanner[2];
		String network = location.network;
		if (adType == NATIVE && network.equals("admob"))
			NativeAdMob.ShowNative(location.width, location.height, x, y, location.layout);
		else if (adType == NATIVE)
			FAN.ShowNative(location.width, location.height, x, y, location.layout, location.font);
		else if (adType == BANNER && network.equals("admob"))
		{
			JavaUtils.SetBannerPositionAndAnchor(x, y, anchor);
			BannerAdMob.ShowBanner();
		}
		else if (adType == BANNER && network.equals("fan"))
			FAN.ShowBanner(x, y, anchor);
		else if (adType == BANNER)
			IronSourceAds.ShowBanner(location.placement, name, x, y, anchor);
		else if (network.equals("admob"))
			InterstitialAdMob.ShowInterstitial();
		else if (network.equals("fan") && adType == INTERSTITIAL)
			FAN.ShowInterstitial();
		else if (network.equals("fan"))
			FAN.ShowIncentivized(name);
		else if (network.equals("ironsource"))
			IronSourceAds.ShowInterstitial(location.placement, name);
		else if (network.equals("vungle") && adType == INTERSTITIAL)
			VungleAds.ShowInterstitial(location.placement, name);
		else if (network.equals("vungle"))
			VungleAds.ShowIncentivized(location.placement, name, MiniAF.GenerateUUID());
	}

	// ---------------------------------------------------------------------------------------
	// HTML ads (web locations) and their web view

	static void ShowWebAd(Location location)
	{
		if (webAd != null)
			CloseWebAd();
		webAdLocation = location;
		webAd = new AndroidWebView(nextWebViewId++);
		webAd.LoadURL(location.placement);
		webAdTracker = new MoatSDK(webAd.parent);
		webAdTracker.OnStartTracking(webAd);
	}

	static boolean IsWebAd(long parent)
	{
		return webAd != null && webAd.parent == parent;
	}

	static void CloseWebAd()
	{
		final AndroidWebView closing = webAd;
		boolean wasShown = closing.isPresentingFullScreen;
		webAd = null;
		webAdTracker.StopTracking();
		// FullScreenActivity hands the web view back to the game's view on a later turn of the
		// main loop: the web view is released after that.
		closing.DismissFullScreen();
		Utils.RunOnMainThreadAsync(new Runnable()
		{
			public void run()
			{
				closing.Release();
			}
		});
		if (wasShown)
			SolsatraListener.NotifyAdWasClosed(webAdLocation.name, INTERSTITIAL);
	}

	static long NativeGetTime()
	{
		return System.currentTimeMillis();
	}

	static boolean NativeShouldOpenURL(long parent, String url)
	{
		if (!IsWebAd(parent))
			return true;
		if (url.startsWith("exit:"))
		{
			CloseWebAd();
			return false;
		}
		if (!webAd.isPresentingFullScreen)
			return true;
		// Links of a presented ad leave it for the modal browser.
		GLModalWebView.ShowURL(url);
		return false;
	}

	static void NativeOnTouch(long parent)
	{
	}

	static void NativeOnFinishLoad(long parent)
	{
		if (!IsWebAd(parent) || webAd.isPresentingFullScreen)
			return;
		webAd.PresentFullScreen(Utils.getActivity().getResources().getConfiguration().orientation);
		byte[] png = ReadAsset("close_button.png");
		int size = JavaUtils.DipToPx(48);
		webAd.AddButton(png, Utils.GetDisplayMetrics().widthPixels - size, 0, size, size, CLOSE_BUTTON_ID);
		AndroidDevice.PauseUserMusic();
		SolsatraListener.NotifyAdWillDisplay(webAdLocation.name, INTERSTITIAL);
	}

	static void NativeOnFailedLoad(long parent, String error)
	{
		if (!IsWebAd(parent))
			return;
		Log("ERROR", "NativeCore", "NativeOnFailedLoad", error);
		CloseWebAd();
		SolsatraListener.NotifyAdWillNotDisplay(webAdLocation.name, NO_AD_AVAILABLE, INTERSTITIAL);
	}

	static void NativeOnJavaScriptEvaluated(long parent, String result, int scriptID)
	{
		Log("INFO", "NativeCore", "NativeOnJavaScriptEvaluated", "script " + scriptID + " gave " + result);
	}

	static void NativeButtonClicked(long parent, int id)
	{
		if (IsWebAd(parent) && id == CLOSE_BUTTON_ID)
			CloseWebAd();
	}

	static void NativeOnCreateWindow(long parent, long target, String url)
	{
		Log("INFO", "NativeCore", "NativeOnCreateWindow", "window " + target + " for " + url);
	}

	static byte[] ReadAsset(String name)
	{
		try
		{
			InputStream in = Utils.getContext().getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e)
		{
			return new byte[0];
		}
	}

	// ---------------------------------------------------------------------------------------
	// Host events (AndroidAds)

	static void nativeOnActivityPause()
	{
		nativePause();
	}

	static void nativeOnActivityResume()
	{
		nativeResume();
	}

	static void nativeOnActivityBackPressed()
	{
		nativeOnBackPressed();
	}

	static void nativeOnVolumeChanged()
	{
		lastVolume = AndroidDevice.GetSoundVolume();
		Log("INFO", "NativeCore", "nativeOnVolumeChanged", "music volume " + lastVolume + " %");
	}

	// ---------------------------------------------------------------------------------------
	// GLAdsUtils, GeoLocator, MiniAF and GLModalWebView natives

	static boolean nativeIsUnityMode()
	{
		return Utils.getActivity() instanceof UnityPlayerActivity;
	}

	static void nativeSetOrientation(int orientation)
	{
		Activity activity = Utils.getActivity();
		if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			savedOrientation = activity.getRequestedOrientation();
		GLAdsUtils.SetOrientation(activity, orientation);
	}

	static void nativeRestoreOrientation()
	{
		final Activity activity = Utils.getActivity();
		final int orientation = savedOrientation;
		savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		Utils.RunOnMainThread(new Runnable()
		{
			public void run()
			{
				activity.setRequestedOrientation(orientation);
			}
		});
	}

	static void nativeUpdateLocation(double latitude, double longitude, float accuracy)
	{
		lastLocation = new double[]{latitude, longitude, accuracy};
		Log("INFO", "NativeCore", "nativeUpdateLocation", latitude + ", " + longitude + " (" + accuracy + " m)");
	}

	static void nativeOnChangeGoogleAdId()
	{
		Log("INFO", "NativeCore", "nativeOnChangeGoogleAdId", "status " + MiniAF.getGoogleAdIdStatus() + ", id " + MiniAF.getGoogleAdId());
	}

	static void nativeOpen()
	{
		Log("INFO", "NativeCore", "GLModalWebView", "opened");
	}

	static void nativeModalClose()
	{
		Log("INFO", "NativeCore", "GLModalWebView", "closed");
	}

	static void nativeResponse(String exitUrl, String response)
	{
		lastModalResponse = response;
		Log("INFO", "NativeCore", "GLModalWebView", "response for " + exitUrl + ": " + response);
	}
}
