/*
 * Drives the public PublishingSDK calls as a game would and checks the listener calls they cause
 * for each network and ad kind, plus the views left in AdsManager's overlay. SdkTestCase supplies
 * sdk, activity, the recording listener and the helpers. Most SDK work is posted to the main
 * looper, so calls are followed by idle() before the recorded calls are compared. A bare calls()
 * drops what earlier steps recorded.
 */
package com.solsatra.PublishingSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.android.ANMP.FAHM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The facade's jobs, from the game's calls to its listener, through the core and the ad networks. */
@RunWith(RobolectricTestRunner.class)
public class PublishingSDKTest extends SdkTestCase
{
	@Test
	public void createInstanceReportsReadyAndMoreFreeGames()
	{
		// The shared instance is cleared so that this call creates one reporting to second.
		PublishingSDK.instance = null;
		RecordingListener second = new RecordingListener();
		assertNotNull(PublishingSDK.CreateInstance("game-1", "key-1", GameLanguage.FRENCH, false, second));
		idle();
		// Both callbacks arrive only after idle, with MoreFreeGamesStatusChanged before SDKReady.
		assertEquals("[MoreFreeGamesStatusChanged AVAILABLE, SDKReady]", second.calls.toString());
	}

	@Test
	public void createInstanceRefusesMissingParameters()
	{
		PublishingSDK.instance = null;
		// An empty game id and a null key are each refused: null is returned and
		// INVALID_PARAMETERS goes to the listener passed in.
		assertNull(PublishingSDK.CreateInstance("", "key-1", GameLanguage.ENGLISH, false, listener));
		assertNull(PublishingSDK.CreateInstance("game-1", null, GameLanguage.ENGLISH, false, listener));
		assertEquals("[OnError INVALID_PARAMETERS, OnError INVALID_PARAMETERS]", calls());
	}

	@Test
	public void showBeforeReadyAndAfterClose()
	{
		PublishingSDK.instance = null;
		PublishingSDK fresh = PublishingSDK.CreateInstance("game-1", "key-1", GameLanguage.ENGLISH, false, listener);
		// Until idle runs the posted setup the SDK is not ready, so this show fails at once with
		// SDK_NOT_READY.
		fresh.ShowInterstitial("interstitial_admob");
		assertEquals("[OnError SDK_NOT_READY]", calls());
		idle();
		calls();

		fresh.Close();
		// After Close, a show and Resume alike report SDK_IS_CLOSED instead of acting.
		fresh.ShowBanner("banner_admob", 0, 0, AdAlign.BOTTOM_CENTER);
		fresh.Resume();
		assertEquals("[OnError SDK_IS_CLOSED, OnError SDK_IS_CLOSED]", calls());
	}

	@Test
	public void bannersAreAnchoredInTheOverlay()
	{
		// Each row pairs a location with the simple class name of the view its banner adds.
		String[][] banners = {{"banner_admob", "AdView"}, {"banner_fan", "AdView"}, {"banner_ironsource", "l"}};
		for (String[] banner : banners)
		{
			sdk.ShowBanner(banner[0], 0, 0, AdAlign.BOTTOM_CENTER);
			idle();
			sdk.ShowBanner(banner[0], 10, 20, AdAlign.TOP_RIGHT); // shown again: a new banner in the new place
			idle();
			if (banner[0].equals("banner_admob"))
				BannerAdMob.ShowBanner(); // and the loaded one shown once more
			else if (banner[0].equals("banner_fan"))
				BannerFAN.ShowBanner();
			idle();
			String display = "AdWillDisplay " + banner[0] + " BANNER";
			// The AdMob and FAN banners report display three times: once per show and once for the
			// bridge's ShowBanner. banner_ironsource has no such extra call and reports twice.
			assertEquals("[" + display + ", " + display + (banner[0].equals("banner_ironsource") ? "" : ", " + display) + "]", calls());
			List<View> views = new ArrayList<View>();
			for (View shown : find(AdsManager.relativeLayout, View.class))
				if (shown.getClass().getSimpleName().equals(banner[1]))
					views.add(shown);
			// Only one view of that class remains, so a second show replaces the first view
			// instead of stacking a new one on it.
			assertEquals(banner[0], 1, views.size());
			View view = views.get(0);
			// Placement is checked only for the AdMob and FAN views: top-right rules, with margins
			// 10 and 20 from the second show.
			if (!banner[0].equals("banner_ironsource"))
			{
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
				assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
				assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
				assertEquals(10, params.leftMargin);
				assertEquals(20, params.topMargin);
			}

			sdk.HideBanner();
			idle();
			assertEquals("[AdWasClosed " + banner[0] + " BANNER]", calls());
			assertFalse(banner[0], view.isShown());
			// Hiding detaches the view from the overlay rather than only hiding it.
			assertNull(banner[0], view.getParent());
		}
	}

	@Test
	public void nativeAdsAreFilledInTheirLayouts()
	{
		for (String location : new String[]{"native_admob", "native_fan"})
		{
			sdk.ShowBanner(location, 0, 0, AdAlign.TOP_LEFT);
			idle();
			assertEquals("[AdWillDisplay " + location + " NATIVE]", calls());
			sdk.ShowBanner(location, 10, 20, AdAlign.TOP_LEFT); // shown again: the shown one closes first
			idle();
			assertEquals("[AdWasClosed " + location + " NATIVE, AdWillDisplay " + location + " NATIVE]", calls());
			View title = activity.findViewById(R.id.native_ad_title);
			assertNotNull(location, title);
			// The title text contains the location's placement, which ties the filled layout to
			// the ad that was loaded.
			assertTrue(location, ((TextView) title).getText().toString().contains(NativeCore.Find(location).placement));
			RelativeLayout.LayoutParams params = JavaUtils.nativeLayoutParams;
			assertEquals(10, params.leftMargin);
			assertEquals(20, params.topMargin);

			sdk.HideBanner();
			idle();
			assertEquals("[AdWasClosed " + location + " NATIVE]", calls());
			// Hiding removes the native layout, so its title view is gone from the activity.
			assertNull(activity.findViewById(R.id.native_ad_title));
		}
		sdk.ShowBanner("native_fan", 0, 0, AdAlign.TOP_LEFT);
		idle();
		FAN.LoadNative(NativeCore.Find("native_fan").placement, "native_fan_2"); // another location: the shown one closes under its own
		idle();
		assertEquals("[AdWillDisplay native_fan NATIVE, AdWasClosed native_fan NATIVE]", calls());

		// A game view that is no RelativeLayout gets one for the ads, which a hidden native ad leaves empty.
		FrameLayout frame = new FrameLayout(activity);
		activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		PublishingSDK.SetCurrentView(frame);
		sdk.ShowBanner("native_fan", 0, 0, AdAlign.TOP_LEFT);
		idle();
		sdk.HideBanner();
		idle();
		assertEquals("[AdWillDisplay native_fan NATIVE, AdWasClosed native_fan NATIVE]", calls());
		assertEquals(0, AdsManager.relativeLayout.getChildCount());
	}

	@Test
	public void interstitialsOfEveryNetwork()
	{
		for (String network : new String[]{"admob", "fan", "ironsource", "unityads", "vungle"})
		{
			String location = "interstitial_" + network;
			// Each network shows and closes its interstitial within one idle, so both callbacks
			// are recorded together.
			sdk.ShowInterstitial(location);
			idle();
			assertEquals("[AdWillDisplay " + location + " INTERSTITIAL, AdWasClosed " + location + " INTERSTITIAL]", calls());
		}
	}

	@Test
	public void incentivizedAdsRewardThePlayer()
	{
		for (String network : new String[]{"fan", "ironsource", "unityads", "vungle"})
		{
			String location = "rewarded_" + network;
			sdk.ShowIncentivizedAd(location);
			idle();
			List<String> expected = new ArrayList<String>();
			expected.add("AdWillDisplay " + location + " INCENTIVIZED");
			// The reward is JSON holding the location and network. An item key is added only when
			// a bridge passes one, as the coins reward in AdapterRulesTest shows.
			expected.add("AdReward {\"location\":\"" + location + "\",\"network\":\"" + network + "\"}");
			expected.add("AdWasClosed " + location + " INCENTIVIZED");
			if (network.equals("ironsource"))
				expected.add(expected.remove(1)); // ironSource rewards after the close
			assertEquals(expected.toString(), calls());
		}

		// An ironSource video closed before it completes rewards nothing.
		IronSourceAds.incentivizedIS.onRewardedVideoAdOpened();
		IronSourceAds.incentivizedIS.onRewardedVideoAdClosed();
		assertEquals("[AdWillDisplay rewarded_ironsource INCENTIVIZED, AdWasClosed rewarded_ironsource INCENTIVIZED]", calls());
	}

	@Test
	public void incentivizedAvailability()
	{
		for (String location : new String[]{"rewarded_fan", "rewarded_ironsource", "rewarded_unityads", "rewarded_vungle"})
		{
			sdk.CheckIncentivizedAdAvailable(location);
			idle();
			assertEquals("[ReceivedAdAvailableStatus " + location + " AVAILABLE]", calls());
		}
		// Both locations report NOT_AVAILABLE. The unknown one is answered first, though it was
		// asked second.
		sdk.CheckIncentivizedAdAvailable("interstitial_unassigned");
		sdk.CheckIncentivizedAdAvailable("no_such_location");
		idle();
		assertEquals("[ReceivedAdAvailableStatus no_such_location NOT_AVAILABLE, ReceivedAdAvailableStatus interstitial_unassigned NOT_AVAILABLE]", calls());
	}

	@Test
	public void adsThatWillNotDisplay()
	{
		// An unknown location fails at once with LOCATION_NOT_SET_UP, and so does an interstitial
		// location asked for an incentivized ad, both before any idle.
		sdk.ShowInterstitial("no_such_location");
		sdk.ShowIncentivizedAd("interstitial_admob");
		assertEquals("[AdWillNotDisplay no_such_location LOCATION_NOT_SET_UP INTERSTITIAL, AdWillNotDisplay interstitial_admob LOCATION_NOT_SET_UP INCENTIVIZED]", calls());

		// interstitial_unassigned fails only after idle, with NO_AD_AVAILABLE.
		sdk.ShowInterstitial("interstitial_unassigned");
		idle();
		assertEquals("[AdWillNotDisplay interstitial_unassigned NO_AD_AVAILABLE INTERSTITIAL]", calls());

		// With no active network the show is refused at once with NO_CONNECTION.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		sdk.ShowInterstitial("interstitial_admob");
		assertEquals("[AdWillNotDisplay interstitial_admob NO_CONNECTION INTERSTITIAL]", calls());
	}

	@Test
	public void pauseAndResumeReachTheNetworks() throws Exception
	{
		sdk.ShowBanner("banner_admob", 0, 0, AdAlign.BOTTOM_CENTER);
		idle();
		// Clicking the AdMob banner view gives BannerWillExpand. The Resume below gives
		// BannerWasMinimized.
		find(AdsManager.relativeLayout, com.google.android.gms.ads.AdView.class).get(0).performClick();
		idle();
		assertEquals("[AdWillDisplay banner_admob BANNER, BannerWillExpand]", calls());

		// Pause sets and Resume clears a paused field on both classes. The first is read without
		// an instance, the second on VunglePub's singleton.
		sdk.Pause();
		assertTrue(paused(com.ironsource.c.k.class, null));
		assertTrue(paused(com.vungle.publisher.VunglePub.class, com.vungle.publisher.VunglePub.getInstance()));
		sdk.Resume();
		assertFalse(paused(com.ironsource.c.k.class, null));
		assertFalse(paused(com.vungle.publisher.VunglePub.class, com.vungle.publisher.VunglePub.getInstance()));
		assertEquals("[BannerWasMinimized]", calls());
	}

	static boolean paused(Class<?> network, Object instance) throws Exception
	{
		return (Boolean) field(instance, network, "paused");
	}

	@Test
	public void purchaseEventIsLogged()
	{
		// System.out is swapped for a buffer and restored in finally, so a failing call cannot
		// leave later tests writing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log));
		try
		{
			sdk.SendPurchaseEvent("gems_100", PurchaseAction.NEW_PURCHASE, 0.99f, "EUR");
			sdk.SendPurchaseEvent("", PurchaseAction.NEW_PURCHASE, 0.99f, "EUR");
		} finally
		{
			System.setOut(out);
		}
		// The event is logged with its item, action, price and currency. The call with an empty
		// item id is refused with INVALID_PARAMETERS.
		assertTrue(log.toString(), log.toString().contains("item gems_100, action NEW_PURCHASE, price 0.99 EUR"));
		assertEquals("[OnError INVALID_PARAMETERS]", calls());
	}

	@Test
	public void closeRemovesTheBannerAndStopsObservers()
	{
		sdk.ShowBanner("banner_fan", 0, 0, AdAlign.BOTTOM_CENTER);
		idle();
		assertEquals(1, find(AdsManager.relativeLayout, com.facebook.ads.AdView.class).size());
		calls();

		sdk.Close();
		idle();
		// Close removes the FAN banner view, disables GeoLocator and unregisters the observers of
		// system settings. A second Close only reports SDK_IS_CLOSED.
		assertEquals(0, find(AdsManager.relativeLayout, com.facebook.ads.AdView.class).size());
		assertEquals(GeoLocator.DISABLED, GeoLocator.GetState());
		assertEquals(0, shadowOf(activity.getContentResolver()).getContentObservers(android.provider.Settings.System.CONTENT_URI).size());
		sdk.Close();
		assertEquals("[OnError SDK_IS_CLOSED]", calls());
	}
}
