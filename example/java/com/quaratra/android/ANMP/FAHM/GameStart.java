/*
 * Drives the game outside a device. main runs the Robolectric test class Run through JUnitCore.
 * Run starts MainActivity and creates the SDK with PRINTER as its listener. It then shows a
 * banner, an interstitial and a rewarded ad, checks availability, opens more free games and
 * closes. Each SDK call is followed by idle(), so posted work and the callbacks PRINTER echoes
 * finish before the next step prints.
 */
package com.quaratra.android.ANMP.FAHM;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solsatra.PublishingSDK.AdAlign;
import com.solsatra.PublishingSDK.AdAvailableStatus;
import com.solsatra.PublishingSDK.AdNotDisplayReason;
import com.solsatra.PublishingSDK.AdType;
import com.solsatra.PublishingSDK.GameLanguage;
import com.solsatra.PublishingSDK.MoreFreeGamesStatus;
import com.solsatra.PublishingSDK.PublishingListener;
import com.solsatra.PublishingSDK.PublishingSDK;
import com.solsatra.PublishingSDK.SDKErrorCode;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game, MainActivity, with Robolectric as its Android host, and does what the game's
 * scripts would: creates the SDK, shows each kind of ad from the shipped AdsManager_config, checks
 * incentivized availability, opens more free games and closes the SDK, printing every callback.
 */
public class GameStart
{
	/**
	 * Handed to CreateInstance. Each method prints the callback's name and arguments, so the
	 * output shows the order in which results were reported.
	 */
	static final PublishingListener PRINTER = new PublishingListener()
	{
		public void SDKReady() { print("SDKReady"); }
		public void AdWillDisplay(String location, AdType type) { print("AdWillDisplay " + location + " " + type); }
		public void AdWillNotDisplay(String location, AdNotDisplayReason reason, AdType type) { print("AdWillNotDisplay " + location + " " + reason + " " + type); }
		public void AdWasClosed(String location, AdType type) { print("AdWasClosed " + location + " " + type); }
		public void AdReward(String adData) { print("AdReward " + adData); }
		public void BannerWillExpand() { print("BannerWillExpand"); }
		public void BannerWasMinimized() { print("BannerWasMinimized"); }
		public void ReceivedAdAvailableStatus(String location, AdAvailableStatus status) { print("ReceivedAdAvailableStatus " + location + " " + status); }
		public void MoreFreeGamesStatusChanged(MoreFreeGamesStatus status) { print("MoreFreeGamesStatusChanged " + status); }
		public void OnError(SDKErrorCode errorCode, String message) { print("OnError " + errorCode + " " + message); }
	};

	static void print(String line)
	{
		System.out.println(">> " + line);
	}

	/**
	 * NATIVE graphics lets View.draw paint real pixels into a Bitmap, which screenshot depends on.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run
	{
		@Test
		public void play() throws Exception
		{
			// setup() takes the activity through create, start and resume, so its window and views
			// exist before the SDK attaches to them.
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			print("MainActivity started");

			// SDKReady is not reported during this call. It reaches PRINTER only when idle() runs
			// the posted work.
			PublishingSDK sdk = PublishingSDK.CreateInstance("fahm-game", "fahm-key", GameLanguage.ENGLISH, true, PRINTER);
			print("CreateInstance: " + (sdk != null ? "created" : "failed"));
			idle();

			print("ShowBanner banner_admob");
			sdk.ShowBanner("banner_admob", 0, 0, AdAlign.BOTTOM_CENTER);
			idle();
			// Taken before HideBanner, so the PNG shows the banner in the overlay.
			print("screen written to " + screenshot(activity, new File("target/game-screen.png")).getAbsolutePath());
			sdk.HideBanner();
			idle();

			print("ShowInterstitial interstitial_admob");
			sdk.ShowInterstitial("interstitial_admob");
			idle();

			print("ShowIncentivizedAd rewarded_unityads");
			sdk.ShowIncentivizedAd("rewarded_unityads");
			idle();

			print("CheckIncentivizedAdAvailable rewarded_ironsource");
			sdk.CheckIncentivizedAdAvailable("rewarded_ironsource");
			idle();

			print("ShowMoreFreeGames");
			sdk.ShowMoreFreeGames();
			idle();
			// The shadow keeps the intents the activity started. The one ShowMoreFreeGames sent
			// names the activity class it opened.
			print("started: " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

			print("Close");
			sdk.Close();
			idle();
		}
	}

	/**
	 * Robolectric's main looper runs posted Runnables, such as those from
	 * Utils.RunOnMainThreadAsync, only when idled, so each SDK step calls this to finish its work.
	 */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draws the decor view at its laid-out size into an ARGB_8888 bitmap and writes it as a PNG,
	 * creating the parent directory first.
	 */
	static File screenshot(MainActivity activity, File file) throws Exception
	{
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	public static void main(String[] args)
	{
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures())
			System.out.println("FAILED: " + failure.getTrace());
		// Robolectric leaves a non-daemon thread behind, so the run ends here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
