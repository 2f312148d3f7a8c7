/*
 * Tests the layer under the PublishingSDK facade by calling the network bridges and JavaUtils
 * directly. It covers how numeric bridge events become listener calls, where banner and native
 * layouts are placed, and how FAN, VungleAds and UnityAdsManager tie placements to locations.
 * Recorded calls are compared as one string.
 */
package com.solsatra.PublishingSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.quaratra.android.ANMP.FAHM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the facade's jobs rest on: event mapping, banner and native placement, the networks' location maps. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest extends SdkTestCase
{
	@Test
	public void adapterEventsMapToTheListenerByAdType()
	{
		// Shown first so that the location-less events below are reported against
		// interstitial_unassigned, as the expected AdWillDisplay and AdWasClosed show.
		sdk.ShowInterstitial("interstitial_unassigned");
		idle();
		calls();
		// Traced against the expected list: FAN type 1 with events 1 and 4 gives display then
		// close, and AdMob 0/3 gives BannerWillExpand. AdMob 2/8 gives AdWillNotDisplay for
		// native_admob, and the IronSourceAds event gives the reward with item coins. The
		// UnityAdsManager and VungleAds events add nothing.
		FAN.NotifyEvent(1, 1);
		FAN.NotifyEvent(1, 4);
		AdMob.NotifyEvent(0, 3);
		AdMob.NotifyEvent(2, 8, 0, "native_admob");
		UnityAdsManager.NotifyEvent(3, 6, 1, "rewarded_unityads");
		IronSourceAds.NotifyEvent(3, "DefaultRewardedVideo", 6, 0, 0, "coins", "rewarded_ironsource");
		VungleAds.NotifyEvent(3, "REWARDED-1234567", 102, "");
		assertEquals("[AdWillDisplay interstitial_unassigned INTERSTITIAL, AdWasClosed interstitial_unassigned INTERSTITIAL, "
				+ "BannerWillExpand, AdWillNotDisplay native_admob NO_AD_AVAILABLE NATIVE, "
				+ "AdReward {\"location\":\"rewarded_ironsource\",\"network\":\"ironsource\",\"item\":\"coins\"}]", calls());

		sdk.Close();
		FAN.NotifyEvent(1, 1);
		assertEquals("[]", calls());
	}

	@Test
	public void bannerAnchorsAndMargins()
	{
		// Indexed by toInt, each row holds the two rule verbs an anchor must set. For example, row
		// 3, BOTTOM_CENTER, sets CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM.
		int[][] anchors = {
				{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT},
				{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT},
				{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL},
				{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM},
				{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM},
				{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM},
				{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT},
				{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT},
				{RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL}};
		for (AdAlign align : AdAlign.values())
		{
			JavaUtils.SetBannerPositionAndAnchor(5, -7, align.toInt());
			assertRules(align.name(), anchors[align.toInt()]);
		}
		// The loop leaves CENTER's params in place. From x 5 and y -7 they hold leftMargin 5 and
		// bottomMargin 7, with top and right at 0.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) JavaUtils.bannerLayoutParams;
		assertEquals(5, params.leftMargin);
		assertEquals(0, params.topMargin);
		assertEquals(0, params.rightMargin);
		assertEquals(7, params.bottomMargin);

		JavaUtils.SetBannerPositionAndAnchor(0, 0, 42);
		assertRules("unknown anchor", anchors[AdAlign.BOTTOM_CENTER.toInt()]);
	}

	/**
	 * Exactly two rules may be set, so a rule left over from the previous anchor fails the check.
	 */
	static void assertRules(String anchor, int[] expected)
	{
		int[] rules = ((RelativeLayout.LayoutParams) JavaUtils.bannerLayoutParams).getRules();
		int set = 0;
		for (int rule : rules)
			if (rule != 0)
				set++;
		assertEquals(anchor, 2, set);
		assertTrue(anchor, rules[expected[0]] != 0 && rules[expected[1]] != 0);
	}

	@Test
	public void nativeAdsStayOnScreenAndFindTheirViews()
	{
		// x 5000 lies past the screen, so the 300-wide ad is pulled back to end at the right edge:
		// on a 1080-pixel display leftMargin becomes 780. y 10 is kept.
		assertTrue(JavaUtils.SetNativeSettings(300, 250, 5000, 10, "native_ad_fan", ""));
		assertEquals(JavaUtils.displayWidthPx - 300, JavaUtils.nativeLayoutParams.leftMargin);
		assertEquals(10, JavaUtils.nativeLayoutParams.topMargin);
		assertNotNull(JavaUtils.nativeAdFavIcon);
		assertTrue(JavaUtils.hasCloseButton);

		// native_ad_admob has no favicon view. An unknown layout name returns false, while a
		// layout without the ad's views returns true and leaves the fields null.
		assertTrue(JavaUtils.SetNativeSettings(300, 250, 0, 0, "native_ad_admob", ""));
		assertNull(JavaUtils.nativeAdFavIcon);
		assertFalse(JavaUtils.SetNativeSettings(300, 250, 0, 0, "no_such_layout", ""));
		assertTrue(JavaUtils.SetNativeSettings(300, 250, 0, 0, "activity_glmodalwebwiew", "")); // a layout without the ad's views
		assertNull(JavaUtils.nativeAdTitle);
	}

	@Test
	public void fanIncentivizedMapReloadsExpiredAndSpentAds()
	{
		sdk.CheckIncentivizedAdAvailable("rewarded_fan");
		idle();
		IncentivizedFAN first = FAN.s_incentivizedMap.get("rewarded_fan");
		sdk.CheckIncentivizedAdAvailable("rewarded_fan");
		assertSame(first, FAN.s_incentivizedMap.get("rewarded_fan"));
		assertEquals("[ReceivedAdAvailableStatus rewarded_fan AVAILABLE, ReceivedAdAvailableStatus rewarded_fan AVAILABLE]", calls());

		// An ad cached for more than 60 minutes is loaded again.
		Object cached = first.m_rewardedVideoAd;
		String placement = NativeCore.Find("rewarded_fan").placement;
		// 61 minutes is past the 60-minute limit, so the next check loads a new rewarded ad object
		// into the same map entry.
		first.m_placementToTimeOfLoadingMap.put(placement, System.currentTimeMillis() - 61 * 60 * 1000L);
		sdk.CheckIncentivizedAdAvailable("rewarded_fan");
		idle();
		assertNotSame(cached, first.m_rewardedVideoAd);

		// A spent ad leaves the map at the next load.
		first.HideIncentivized();
		sdk.CheckIncentivizedAdAvailable("rewarded_fan");
		assertNotSame(first, FAN.s_incentivizedMap.get("rewarded_fan"));
		calls();

		sdk.ShowIncentivizedAd("rewarded_vungle");
		FAN.ShowIncentivized("no_such_placement");
		assertEquals("[AdWillNotDisplay rewarded_vungle NO_AD_AVAILABLE INCENTIVIZED]", calls());
	}

	@Test
	public void vungleAndUnityKeepOneLocationPerPlacement()
	{
		// VungleAds keeps only the latest location per placement. P, loaded as first then second,
		// starts as second. Loading it as incentivized third changes both location and type for
		// the end event. A placement never loaded starts with an empty location.
		VungleAds.LoadInterstitial("P", "first");
		VungleAds.LoadInterstitial("P", "second");
		VungleAds.s_vungle.onAdStart("P");
		VungleAds.LoadIncentivized("P", "third");
		VungleAds.s_vungle.onAdEnd("P", false, true);
		VungleAds.s_vungle.onAdStart("unknown");
		assertEquals("[AdWillDisplay second INTERSTITIAL, AdWasClosed third INCENTIVIZED, AdWillNotDisplay  NO_AD_AVAILABLE INCENTIVIZED]", calls());

		// UnityAdsManager answers each show at once with NO_AD_AVAILABLE, yet its start event
		// names the latest shown location and type: second as INTERSTITIAL, then third as
		// INCENTIVIZED.
		UnityAdsManager unity = new UnityAdsManager();
		UnityAdsManager.ShowInterstitial("", "first");
		UnityAdsManager.ShowInterstitial("", "second");
		unity.onUnityAdsStart("");
		UnityAdsManager.ShowIncentivized("", "third", "");
		unity.onUnityAdsStart("");
		assertEquals("[AdWillNotDisplay first NO_AD_AVAILABLE INTERSTITIAL, AdWillNotDisplay second NO_AD_AVAILABLE INTERSTITIAL, "
				+ "AdWillDisplay second INTERSTITIAL, AdWillNotDisplay third NO_AD_AVAILABLE INCENTIVIZED, AdWillDisplay third INCENTIVIZED]", calls());
	}
}
