/*
 * Starts each Unity activity under Robolectric and checks what it sets up. For FluffyFallActivity
 * that is the command line, built from its intent and the device's Vulkan support. For
 * MainActivity it is the view tree handed to the SDK.
 */
package com.solsatra.PublishingSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalmedex.fluffyfall.FluffyFallActivity;
import com.quaratra.android.ANMP.FAHM.MainActivity;
import com.quaratra.android.ANMP.FAHM.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two Unity activities started by their host. */
@RunWith(RobolectricTestRunner.class)
public class GameActivitiesTest
{
	/**
	 * The "unity" extra is put only for a non-null argument, so null tests an intent without it.
	 */
	static String commandLine(String given)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FluffyFallActivity.class);
		if (given != null)
			intent.putExtra("unity", given);
		return Robolectric.buildActivity(FluffyFallActivity.class, intent).setup().get().getUnityCommandLine();
	}

	@Test
	public void fluffyFallForcesGlesOnlyWithoutVulkan()
	{
		// Without Vulkan, "-force-gles" is appended after a space, or stands alone when the extra
		// is absent.
		assertEquals("-force-gles", commandLine(null));
		assertEquals("-screen-fullscreen 1 -force-gles", commandLine("-screen-fullscreen 1"));

		// Once Vulkan hardware is reported, the given line comes back unchanged.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_LEVEL, true);
		assertEquals("-screen-fullscreen 1", commandLine("-screen-fullscreen 1"));
	}

	@Test
	public void mainActivityShowsItsPlayerViewUnderTheSdkOverlay()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);

		// The PlayerView comes first and the SDK's RelativeLayout second, so ads draw above the
		// game. Utils and AdsManager hold that same layout, while focus stays on the player.
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof PlayerView);
		assertTrue(content.getChildAt(1) instanceof RelativeLayout);
		assertSame(activity, Utils.getActivity());
		assertSame(content.getChildAt(1), Utils.getView());
		assertSame(content.getChildAt(1), AdsManager.relativeLayout);
		assertTrue(content.getChildAt(0).hasFocus());
	}
}
