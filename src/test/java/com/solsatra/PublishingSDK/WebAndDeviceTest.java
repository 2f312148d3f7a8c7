/*
 * Robolectric tests that drive the SDK, already created by SdkTestCase, through the HTML
 * interstitial, the modal browser, the more-free-games screen, the web file chooser and the device
 * helpers for location, advertising id, music volume and orientation. Each test acts, runs the
 * main looper with idle(), then checks the listener's recorded calls or the values NativeCore was
 * handed. Screens opened by the SDK are followed with started() and launched(), which take the
 * next intent the current activity started and build that activity from it. Static SDK state is
 * reset before each test so results don't carry over.
 */
package com.solsatra.PublishingSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.quaratra.android.ANMP.FAHM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The HTML ad, the modal browser, more free games, the web file chooser and the device helpers the core reads. */
@RunWith(RobolectricTestRunner.class)
public class WebAndDeviceTest extends SdkTestCase
{
	/**
	 * The URL the interstitial_web location's page loads; showWebAd's view is expected to have
	 * loaded it.
	 */
	static final String AD_URL = "https://ads.example.com/interstitial.html";

	/**
	 * JUnit 4 runs the superclass's startGame first, so this clears static state after the SDK
	 * exists: the modal browser's last answer, the saved orientation and the game orientation,
	 * none of which startGame resets.
	 */
	@Before
	public void resetWebAndDevice()
	{
		NativeCore.lastModalResponse = null;
		NativeCore.savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		GLAdsUtils.gameOrientation = -1;
	}

	/** Shows the config's HTML ad; the page is loading in its web view. */
	WebView showWebAd()
	{
		// The show request is posted to the main looper; idle() runs it so webAd has a view before
		// it is read.
		sdk.ShowInterstitial("interstitial_web");
		idle();
		// The page is still loading here: AdWillDisplay comes only once onPageFinished is called.
		return NativeCore.webAd.GetWebView();
	}

	/**
	 * Pops the next intent the activity started and checks it targets the given class; with
	 * nothing started getNextStartedActivity gives null and getComponent throws.
	 */
	static Intent started(Activity from, Class<?> type)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Builds the activity the given one has just started. */
	static <T extends Activity> T launched(Activity from, Class<T> type)
	{
		// setup() runs the built activity through create, start and resume with the SDK's intent,
		// as the system would.
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/**
	 * A handler entry under a fixed package, registered for an intent so the package manager finds
	 * an activity for it.
	 */
	static ResolveInfo resolver(String name)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.apps";
		info.activityInfo.name = name;
		return info;
	}

	/**
	 * Each of the three ways runs a full show-and-close cycle on a fresh ad, so a later pass also
	 * checks the earlier close left nothing behind.
	 */
	@Test
	public void htmlAdIsPresentedAndClosedThreeWays() throws Exception
	{
		for (String way : new String[]{"button", "exit:", "back"})
		{
			WebView web = showWebAd();
			ShadowWebView page = shadowOf(web);
			assertEquals(AD_URL, page.getLastLoadedUrl());
			assertTrue(page.getWebViewClient() instanceof GLWebViewClient);
			assertTrue(page.getWebChromeClient() instanceof GLWebChromeClient);
			assertTrue(page.getJavascriptInterface("GLAdsV2") instanceof WebViewJavaScriptInterface);
			// The page's settings refuse file-URL access and any mixed content.
			assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
			assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
			assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
			// The tracker's private tracking flag shows tracking started while the page loads;
			// after a close the tracker reference is null.
			Object tracker = NativeCore.webAdTracker.tracker;
			assertTrue((Boolean) field(tracker, tracker.getClass(), "tracking"));

			// Finishing the load is what shows the ad: the AdWillDisplay call and the visible view
			// follow it.
			page.getWebViewClient().onPageFinished(web, AD_URL);
			idle();
			assertEquals("[AdWillDisplay interstitial_web INTERSTITIAL]", calls());
			assertEquals(View.VISIBLE, web.getVisibility());
			// The close button is the web view's first child.
			ImageButton close = (ImageButton) web.getChildAt(0);

			// "exit:" is intercepted (true) rather than loaded; the back path goes through
			// PublishingSDK.OnBackPressed, which reports it consumed the press.
			if (way.equals("button"))
				close.performClick();
			else if (way.equals("exit:"))
				assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "exit:"));
			else
				assertTrue(sdk.OnBackPressed());
			idle();
			assertEquals(way, "[AdWasClosed interstitial_web INTERSTITIAL]", calls());
			// After a close the view is detached, the tracker cleared and back is no longer
			// consumed.
			assertNull(way, web.getParent());
			assertNull(way, NativeCore.webAdTracker.tracker);
			assertFalse(sdk.OnBackPressed());
		}
	}

	@Test
	public void htmlAdLinksOpenInTheModalBrowserAndAFailedLoadIsReported()
	{
		WebView web = showWebAd();
		WebViewClient page = shadowOf(web).getWebViewClient();
		// Before onPageFinished a navigation stays in the ad's own view (false); after it, links
		// are taken over and sent to the modal browser.
		assertFalse(page.shouldOverrideUrlLoading(web, "https://ads.example.com/redirect.html")); // still loading: its own
		page.onPageFinished(web, AD_URL);
		idle();
		assertTrue(page.shouldOverrideUrlLoading(web, "https://shop.example.com/offer"));
		GLModalWebView modal = launched(activity, GLModalWebView.class);
		assertEquals("https://shop.example.com/offer", shadowOf(modalPage(modal)).getLastLoadedUrl());
		// Closing the modal returns to the ad, which is still open and still consumes back; that
		// press closes it.
		modal.onBackPressed();
		assertTrue(sdk.OnBackPressed());
		idle();
		assertEquals("[AdWillDisplay interstitial_web INTERSTITIAL, AdWasClosed interstitial_web INTERSTITIAL]", calls());

		web = showWebAd();
		// A load error before the page finished reports AdWillNotDisplay with NO_AD_AVAILABLE
		// instead of any AdWillDisplay, and the view is detached.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", AD_URL);
		idle();
		assertEquals("[AdWillNotDisplay interstitial_web NO_AD_AVAILABLE INTERSTITIAL]", calls());
		assertNull(web.getParent());
	}

	/**
	 * With a NativeActivity as the current activity the ad is not laid over it; FullScreenActivity
	 * is started and the ad's web view must appear in its window.
	 */
	@Test
	public void htmlAdOfANativeActivityIsPresentedInFullScreenActivity()
	{
		NativeActivity game = Robolectric.buildActivity(NativeActivity.class).get(); // not created: it would load the game's library
		PublishingSDK.SetCurrentActivity(game);
		WebView web = showWebAd();
		shadowOf(web).getWebViewClient().onPageFinished(web, AD_URL);
		idle();
		assertEquals("[AdWillDisplay interstitial_web INTERSTITIAL]", calls());
		ActivityController<FullScreenActivity> screen = Robolectric.buildActivity(FullScreenActivity.class,
				started(game, FullScreenActivity.class)).setup();
		assertTrue(find(screen.get().getWindow().getDecorView(), WebView.class).contains(web));

		// Pausing and resuming that screen sets and clears NativeCore.paused; back in it closes
		// the ad and finishes the screen.
		screen.pause();
		assertTrue(NativeCore.paused);
		screen.resume();
		assertFalse(NativeCore.paused);
		screen.get().onBackPressed();
		idle();
		assertEquals("[AdWasClosed interstitial_web INTERSTITIAL]", calls());
		assertTrue(screen.get().isFinishing());
		assertNull(web.getParent());
	}

	static WebView modalPage(GLModalWebView modal)
	{
		// The page is the first child of the container with id glmodalwebwiew_webview.
		return (WebView) ((ViewGroup) modal.findViewById(R.id.glmodalwebwiew_webview)).getChildAt(0);
	}

	static String base64(String text)
	{
		// NO_WRAP keeps the encoding on one line, so it can sit inside a JSON string value.
		return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}

	@Test
	public void modalWebViewShowsAUrl()
	{
		// ShowURL opens the page directly; closing it with back finishes the modal without sending
		// the core any answer.
		GLModalWebView.ShowURL("https://help.example.com/terms");
		GLModalWebView modal = launched(activity, GLModalWebView.class);
		assertEquals("https://help.example.com/terms", shadowOf(modalPage(modal)).getLastLoadedUrl());
		assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, modalPage(modal).getSettings().getMixedContentMode());
		modal.onBackPressed();
		assertTrue(modal.isFinishing());
		assertNull(NativeCore.lastModalResponse); // a plain URL answers nothing
	}

	@Test
	public void modalWebViewAnswersTheCore()
	{
		// Both the link and the exit URL are base64 inside the JSON request; the link is loaded as
		// given.
		String json = "{\"link\":\"" + base64("https://shop.example.com/offer") + "\",\"exitURL\":\"" + base64("https://shop.example.com/done?") + "\"}";
		GLModalWebView.ShowWithJson(json);
		GLModalWebView modal = launched(activity, GLModalWebView.class);
		WebView page = modalPage(modal);
		assertEquals("https://shop.example.com/offer", shadowOf(page).getLastLoadedUrl());
		// Two refused requests in a row show the refusal holds for as long as the modal is open:
		// each answers AlreadyInUse and starts no activity.
		for (int request = 0; request < 2; request++) // more requests while it is open are refused
		{
			GLModalWebView.ShowWithJson("{\"link\":\"" + base64("https://news.example.com/") + "\",\"exitURL\":\"" + base64("https://news.example.com/done?") + "\"}");
			assertEquals("modalwebviewerror:AlreadyInUse", NativeCore.lastModalResponse);
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		// A navigation starting with the exit URL ends the modal, and the core gets what follows
		// it: the exit URL ending in "done?" plus "receipt=42" answers "receipt=42".
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example.com/done?receipt=42"));
		assertEquals("receipt=42", NativeCore.lastModalResponse);
		assertTrue(modal.isFinishing());

		// The previous modal has finished, so the same request is accepted again; each way of
		// closing without reaching the exit URL answers UserCancel.
		for (String way : new String[]{"close button", "back"})
		{
			GLModalWebView.ShowWithJson(json);
			modal = launched(activity, GLModalWebView.class);
			if (way.equals("back"))
				modal.onBackPressed();
			else
				modal.findViewById(R.id.glmodalwebwiew_closebutton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			assertEquals(way, "modalwebviewerror:UserCancel", NativeCore.lastModalResponse);
			assertTrue(way, modal.isFinishing());
		}

		// A request without an exitURL answers ParseRequestError and no modal is started.
		GLModalWebView.ShowWithJson("{\"link\":\"" + base64("https://shop.example.com/offer") + "\"}");
		assertEquals("modalwebviewerror:ParseRequestError", NativeCore.lastModalResponse);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void moreFreeGamesHandlesItsLinks()
	{
		sdk.ShowMoreFreeGames();
		idle();
		// Only create() is run on IGP; its web view is the first child of the content view.
		IGP igp = Robolectric.buildActivity(IGP.class, started(activity, IGP.class)).create().get();
		WebView web = (WebView) ((ViewGroup) igp.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://games.example.com/more-free-games.html", shadowOf(web).getLastLoadedUrl());
		WebViewClient page = shadowOf(web).getWebViewClient();
		ShadowActivity started = shadowOf(igp);
		ShadowPackageManager packages = shadowOf(igp.getPackageManager());

		// A MAIN/LAUNCHER filter is registered for the package, so "play:" with that package name
		// starts its launcher activity; the query part is not part of the package name.
		ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
		packages.addActivityIfNotPresent(game);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(game, launcher);
		assertTrue(page.shouldOverrideUrlLoading(web, "play:com.example.game?from=igp"));
		assertEquals(game, started.getNextStartedActivity().getComponent());

		assertTrue(page.shouldOverrideUrlLoading(web, "market://details?id=com.example.game"));
		assertEquals("https://play.google.com/store/apps/details?id=com.example.game", started.getNextStartedActivity().getDataString());

		// "link:" opens the rest of the string as a VIEW intent; the registered resolver gives
		// that intent a handler.
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example.com/")), resolver("Browser"));
		assertTrue(page.shouldOverrideUrlLoading(web, "link:https://news.example.com/"));
		assertEquals("https://news.example.com/", started.getNextStartedActivity().getDataString());

		assertFalse(igp.isFinishing());
		// "exit:" finishes IGP; the other links leave it open.
		assertTrue(page.shouldOverrideUrlLoading(web, "exit:"));
		assertTrue(igp.isFinishing());
	}

	@Test
	public void moreFreeGamesErrorIsInTheGameLanguage()
	{
		// The language is set before the screen opens; the error dialog's text and button follow
		// it.
		sdk.SetGameLanguage(GameLanguage.SPANISH);
		sdk.ShowMoreFreeGames();
		idle();
		IGP igp = launched(activity, IGP.class);
		WebView web = (WebView) ((ViewGroup) igp.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", "https://games.example.com/");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// GameLanguage.toInt gives the index IGPStrings looks the message up by; on a load error
		// the page is hidden and the dialog's positive button finishes IGP once the looper runs.
		assertEquals(IGPStrings.getError(GameLanguage.toInt(GameLanguage.SPANISH)), shadowOf(dialog).getMessage().toString());
		assertEquals("Acep.", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(View.INVISIBLE, web.getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(igp.isFinishing());
	}

	@Test
	public void webFileChooserAnswersThePage()
	{
		WebView web = showWebAd();
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		final List<String> answers = new ArrayList<String>();
		// Records each answer the page receives; a null answer becomes "null", so the three
		// answers can be compared in order at the end.
		ValueCallback<Uri[]> page = uris -> answers.add(uris == null ? "null" : Arrays.toString(uris));
		// A camera handler is registered so the capture intent resolves when "Take Photo" is
		// chosen.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), resolver("Camera"));
		ShadowActivity game = shadowOf(activity);

		assertTrue(chrome.onShowFileChooser(web, page, null));
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("[Take Photo, Choose from Library]", Arrays.toString(menu.getItems()));
		// Item 1 starts a picker for a result; an OK result with data answers the page with a
		// one-element array of that URI.
		menu.clickOnItem(1);
		Intent picker = game.getNextStartedActivityForResult().intent;
		game.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));

		chrome.onShowFileChooser(web, page, null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = game.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A cancelled camera result answers null, as does cancelling the menu itself once the
		// looper runs.
		game.receiveResult(camera.intent, Activity.RESULT_CANCELED, null);

		chrome.onShowFileChooser(web, page, null);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		assertEquals("[[content://media/external/images/7], null, null]", answers.toString());
	}

	static Location at(double latitude, long minutes)
	{
		// Fixes differ only in latitude and time: longitude 2.35, accuracy 100 and an elapsed time
		// in whole minutes, so the three simulated fixes are 10 minutes apart.
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(2.35);
		location.setAccuracy(100);
		location.setElapsedRealtimeNanos(TimeUnit.MINUTES.toNanos(minutes));
		return location;
	}

	@Test
	public void geoLocatorPassesFixesToTheCore()
	{
		assertEquals(5 /* HAS_ACCESS_DENIED */, GeoLocator.GetState()); // CreateInstance enabled it without the permission
		// Before any fix the core holds zeros for latitude, longitude and accuracy.
		assertEquals("[0.0, 0.0, 0.0]", Arrays.toString(NativeCore.lastLocation));

		// With the coarse permission granted and the network provider enabled with a last known
		// fix, Enable passes that fix at once as latitude, longitude and accuracy.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowLocationManager locations = shadowOf((LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(48.85, 0));
		GeoLocator.Enable();
		idle();
		assertEquals(GeoLocator.HAS_VALID_COORDINATES, GeoLocator.GetState());
		assertEquals("[48.85, 2.35, 100.0]", Arrays.toString(NativeCore.lastLocation));

		NativeCore.lastLocation = null;
		locations.simulateLocation(at(49.30, 10)); // 50 km away: held back, the last fix is passed again
		idle();
		assertEquals("[48.85, 2.35, 100.0]", Arrays.toString(NativeCore.lastLocation));
		locations.simulateLocation(at(49.33, 20)); // 3 km from the held-back one: taken
		idle();
		assertEquals("[49.33, 2.35, 100.0]", Arrays.toString(NativeCore.lastLocation));

		// After Disable a new fix reaches nothing and the state is DISABLED.
		GeoLocator.Disable();
		NativeCore.lastLocation = null;
		locations.simulateLocation(at(49.34, 30));
		idle();
		assertNull(NativeCore.lastLocation);
		assertEquals(GeoLocator.DISABLED, GeoLocator.GetState());
	}

	@Test
	public void adIdIsReadOffTheMainThread() throws Exception
	{
		long end = System.currentTimeMillis() + 10000; // CreateInstance's own refresh ends first
		while (MiniAF.getGoogleAdIdStatus() == MiniAF.GAID_STATUS_NOT_FINISHED_LOADING && System.currentTimeMillis() < end)
			Thread.sleep(5);
		// The private static status and id are reset by reflection so the test starts from an
		// uninitialized state, after the wait above ensures CreateInstance's refresh cannot
		// overwrite them.
		Field status = MiniAF.class.getDeclaredField("GoogleAdIdStatus"), id = MiniAF.class.getDeclaredField("GoogleAdId");
		status.setAccessible(true);
		id.setAccessible(true);
		status.setInt(null, MiniAF.GAID_STATUS_UNINITIALIZED);
		id.set(null, "");

		MiniAF.refreshGoogleAdIdSync(); // the main thread must not block on it: nothing happens
		assertEquals(MiniAF.GAID_STATUS_UNINITIALIZED, MiniAF.getGoogleAdIdStatus());
		// On another thread the same call reads the id; join waits for it, after which the status
		// is successful and the id matches AdvertisingIdClient's.
		Thread worker = new Thread(MiniAF::refreshGoogleAdIdSync);
		worker.start();
		worker.join();
		assertEquals(MiniAF.GAID_STATUS_SUCCESSFUL, MiniAF.getGoogleAdIdStatus());
		assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), MiniAF.getGoogleAdId());
	}

	@Test
	public void musicVolumeChangesReachTheCore()
	{
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
		// A system settings change makes the SDK read the music volume and pass it as a percentage
		// of the maximum with integer division: volume 6 of a maximum of 15 would give 600 / 15 =
		// 40.
		activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
		idle();
		assertEquals(6 * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), NativeCore.lastVolume);

		// -1 marks that nothing was passed: an unchanged volume is not sent again.
		NativeCore.lastVolume = -1;
		activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null); // another setting: same volume
		idle();
		assertEquals(-1, NativeCore.lastVolume);
	}

	@Test
	public void orientationIsSetAndRestoredInAndOutOfUnityMode()
	{
		Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
		// MainActivity counts as Unity mode and a plain Activity does not; in both, a landscape
		// request sets sensor landscape and RestoreOrientation brings back the portrait set just
		// before.
		for (Activity game : new Activity[]{activity, plain})
		{
			PublishingSDK.SetCurrentActivity(game);
			assertEquals(game == activity, GLAdsUtils.IsUnityMode());
			game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			GLAdsUtils.SetOrientation(Configuration.ORIENTATION_LANDSCAPE);
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
			GLAdsUtils.RestoreOrientation();
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		}
	}
}
