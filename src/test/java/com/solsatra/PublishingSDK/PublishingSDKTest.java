package com.solsatra.PublishingSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaratra.android.ANMP.FAHM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishingSDKTest
{
	MainActivity activity;
	RecordingListener listener = new RecordingListener();
	PublishingSDK sdk;

	@Before
	public void setUp()
	{
		PublishingSDK.instance = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		sdk = PublishingSDK.CreateInstance("game-1", "key-1", GameLanguage.ENGLISH, true, listener);
		assertNotNull(sdk);
		idle();
	}

	void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void createInstanceReportsReady()
	{
		assertTrue(listener.calls.toString(), listener.calls.contains("SDKReady"));
	}

	@Test
	public void interstitialAdMob()
	{
		listener.calls.clear();
		sdk.ShowInterstitial("interstitial_admob");
		idle();
		assertEquals("[AdWillDisplay interstitial_admob INTERSTITIAL, AdWasClosed interstitial_admob INTERSTITIAL]", listener.calls.toString());
	}
}
