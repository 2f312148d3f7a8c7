/*
 * Shows a web page full-screen in a WebView activity on top of the game, and turns the page's
 * special links into app launches, store pages or closing the activity. ShowMoreFreeGames stores
 * the URL and the game's orientation in static fields, then starts the activity; onCreate reads
 * them, sets up the WebView and loads the page. The static isInUse flag lets only one launch run
 * at a time, and exit or onDestroy reset it. After each page load, the page reports through the
 * "Android" JavaScript bridge whether it handles the back key itself. Load errors show a localized
 * dialog taken from IGPStrings.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

public class IGP extends Activity {

	/**
	 * Set in onCreate and cleared in exit and onDestroy, so CloseIGP can reach the open activity
	 * from static code.
	 */
	private static IGP s_instance = null;
	private static String s_url = null;
	private static int s_orientation;
	/**
	 * Launch guard: compareAndSet in ShowMoreFreeGames makes a second call do nothing while a
	 * launch is pending or open; exit, onDestroy or a failed startActivity set it back to false.
	 */
	private static AtomicBoolean isInUse = new AtomicBoolean(false);
	/**
	 * Index into the IGPStrings arrays used by the error dialog; the default 0 selects the first
	 * entry.
	 */
	private static int s_language = 0;

	static void CloseIGP() {
		if (s_instance != null) {
			// s_instance is read again inside run, where it may already be null; the catch then
			// swallows the resulting exception.
			Utils.RunOnMainThreadAsync(new Runnable() {
				@Override
				public void run() {
					try {
						s_instance.exit();

					} catch (Exception e) {
					}
				}
			});
		}
	}

	static void ShowMoreFreeGames(String url) {
		if (isInUse.compareAndSet(false, true)) {
			IGP.s_url = url;
			Utils.RunOnMainThreadAsync(new Runnable() {
				@Override
				public void run() {
					try {
						Activity gameActivity = Utils.getActivity();

						// Captured before the activity starts so that LockOrientation in onCreate
						// can keep the game's orientation.
						s_orientation = gameActivity.getResources()
								.getConfiguration().orientation;
						final Intent i = new Intent(gameActivity, IGP.class);
						gameActivity.startActivity(i);
					} catch (Exception e) {
						// Without this reset, every later ShowMoreFreeGames call would fail
						// compareAndSet and be ignored.
						isInUse.set(false);
					}

				}
			});
		}
	}

	private WebView mWebView = null;
	private String INSTALL_URL_IF_GAME_NOT_INSTALLED = null;
	/**
	 * Written by IgpJsInterface after each page load; when true, onBackPressed hands the back key
	 * to the page instead of closing.
	 */
	private boolean isBackPressed = false;

	static void SetGameLanguage(int currentGameLanguage) {
		s_language = currentGameLanguage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		s_instance = this;

		LockOrientation();

		// The subclass routes gamepad buttons to this activity's key handlers rather than to the
		// page.
		mWebView = new IGPWebView(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAppCacheEnabled(false);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setLightTouchEnabled(true);
		mWebView.getSettings().setLoadsImagesAutomatically(true);

		mWebView.setWebViewClient(new IGPWebViewClient());
		mWebView.setWebChromeClient(new IGPWebChromeClient());
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(false);
		// Almost fully transparent background
		mWebView.setBackgroundColor(Color.argb(1, 255, 255, 255));

		mWebView.setVerticalScrollbarOverlay(true);
		// Exposes IgpJsInterface to page scripts as window.Android, which onPageFinished calls.
		mWebView.addJavascriptInterface(new IgpJsInterface(), "Android");

		// On KitKat and later this overrides the earlier setUseWideViewPort(false).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		mWebView.loadUrl(s_url);

		setContentView(mWebView);
	}

	private void LockOrientation() {
		// From Android O onward no orientation is requested. Below O, any value other than
		// portrait, including undefined, locks landscape.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			
			if (s_orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		if ((mWebView != null) && isBackPressed) {
			// Calls the page's global onBackPressed function so the page decides what back does.
			mWebView.loadUrl("javascript:onBackPressed()");
		} else {
			exit();
		}
	}

	@Override
	public void onDestroy() {
		// hideProgress only posts the dismissal to the UI thread; it does not wait for it.
		hideProgress();
		if (mWebView != null) {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mWebView.onPause();
				}

				// Blank page is loaded before destroy so the old page stops running before the
				// view is released.
				mWebView.loadUrl("about:blank");
				mWebView.destroyDrawingCache();
				mWebView.destroy();

				mWebView = null;
			} catch (Exception e) {
			}
		}

		// Static state is cleared so that the next ShowMoreFreeGames call can launch again.
		s_instance = null;
		s_url = null;
		isInUse.set(false);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (mWebView != null) {
			// Notifies the page through its global onPause function before the WebView itself is
			// paused; onResume does the same in reverse order.
			mWebView.loadUrl("javascript:onPause()");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mWebView.onPause();
			}
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mWebView != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mWebView.onResume();
			}
			mWebView.loadUrl("javascript:onResume()");
		}
	}

	class IGPWebView extends WebView {

		public IGPWebView(Context context) {
			super(context);
		}

		@Override
		public boolean dispatchKeyEventPreIme(KeyEvent event) {
			// Listed gamepad buttons go to the activity's onKeyDown or onKeyUp and are consumed so
			// the page never sees them; other actions such as ACTION_MULTIPLE are consumed with no
			// call.
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BUTTON_A:
			case KeyEvent.KEYCODE_BUTTON_B:
			case KeyEvent.KEYCODE_BUTTON_X:
			case KeyEvent.KEYCODE_BUTTON_Y:
			case KeyEvent.KEYCODE_BUTTON_L1:
			case KeyEvent.KEYCODE_BUTTON_R1:
			case KeyEvent.KEYCODE_BUTTON_START:
			case KeyEvent.KEYCODE_BUTTON_SELECT:
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					IGP.this.onKeyDown(event.getKeyCode(), event);
				else if (event.getAction() == KeyEvent.ACTION_UP)
					IGP.this.onKeyUp(event.getKeyCode(), event);
				return true; // Handle only button and consume event
			default:
				return super.dispatchKeyEventPreIme(event); // Let android
															// handle rest of
															// the events
			}

		}
	}

	/**
	 * Clears the static state and finishes; onDestroy later clears the same fields again and also
	 * releases the WebView.
	 */
	private void exit() {
		s_instance = null;
		s_url = null;
		finish();
		isInUse.set(false);
	}

	private ProgressDialog progress_loading = null;

	/**
	 * Runs on the UI thread and first dismisses any open dialog, so at most one progress dialog is
	 * shown; the user can cancel it.
	 */
	private void showProgress(final String message) {
        IGP.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
					hideProgress();
					progress_loading = ProgressDialog.show(IGP.this, null, message);
					progress_loading.setCancelable(true);
                } catch (Exception e) {
                }
            }
        });
    }

    private void showProgressLoading() {
        showProgress("Loading...");
    }

	private void hideProgress() {
        IGP.this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (progress_loading != null)
                        progress_loading.dismiss();
                    progress_loading = null;
                    System.gc();
                } catch (Exception e) {
                }
            }
        });
	}

	/**
	 * getLaunchIntentForPackage returns null when the package has no launcher entry, so
	 * addCategory throws and the catch loads the install URL stored by shouldOverrideUrlLoading,
	 * once, then clears it.
	 */
	private void LaunchApplication(WebView view, String package_name) {
		try {
			Intent i = getPackageManager().getLaunchIntentForPackage(
					package_name);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(i);

		} catch (Exception e) {
			if (INSTALL_URL_IF_GAME_NOT_INSTALLED != null) {
				view.loadUrl(INSTALL_URL_IF_GAME_NOT_INSTALLED);
				INSTALL_URL_IF_GAME_NOT_INSTALLED = null;
			}
		}
	}

	/**
	 * Starts the VIEW intent only when at least one activity resolves it; returns false when none
	 * does or when anything throws.
	 */
	private boolean OpenIntent(String url) {
		boolean intentExists = false;
		try {
			Intent i = new Intent();
			i.setAction(android.content.Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (getPackageManager().queryIntentActivities(i,
					PackageManager.MATCH_DEFAULT_ONLY).size() != 0) {
				startActivity(i);
				intentExists = true;
			}
		} catch (Exception e) {

		}
		return intentExists;
	}

	private void LaunchGooglePlay(String url) {
		try {
			if (!OpenIntent(url)) {
				url = url.replaceAll("market://details",
						"https://play.google.com/store/apps/details");
				url = url.replaceAll("market://search",
						"https://play.google.com/store/search");
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

		} catch (Exception e) {
		}
	}

	private void LaunchAmazon(String url) {
		try {
			if (!OpenIntent(url)) {
				url = url.replaceAll("amzn://", "https://");
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The url is used as a product id: when the store app has a launch intent it is redirected to
	 * a fixed activity with "PRODUCT_VIEW/" + url + "/0" as bytes; otherwise the product page
	 * opens in a browser.
	 */
	private void LaunchSkt(String url) {
		try {
			Intent i = getPackageManager().getLaunchIntentForPackage(
					"com.skt.skaf.A000Z00040");
			if (i != null) {
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				i.setClassName("com.skt.skaf.A000Z00040",
						"com.skt.skaf.A000Z00040.A000Z00040");
				i.setAction("COLLAB_ACTION");
				i.putExtra("com.skt.skaf.COL.URI",
						("PRODUCT_VIEW/" + url + "/0").getBytes());
				i.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			} else {
				// Store app not installed, open the product page in a browser
				i = new Intent("android.intent.action.VIEW",
						Uri.parse("https://tsto.re/" + url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			startActivity(i);
		} catch (Exception e) {
		}
	}

	private void OpenLink(String url) {
		if (url.contains("www.amazon.com")) {
			LaunchAmazon(url.replaceAll("http://", "amzn://").replaceAll(
					"https://", "amzn://"));
		} else {
			OpenIntent(url);
		}
	}

	class IGPWebViewClient extends WebViewClient {
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showProgressLoading();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			 
				hideProgress();
				// Passes the page's global isBackPressed value to checkBackPressed, which sets the
				// flag that onBackPressed reads.
				view.loadUrl("javascript:window.Android.checkBackPressed(isBackPressed)");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading the URL itself; only the redirect
			// branch without SKTMARKET and &pp=1 returns false and lets the page navigate.
			boolean ret = true;
			if (url.equals("exit:") || url.equals("unavailable:")) {
				exit();
			} else if (url.startsWith("play:")) {
				// Everything after "play:" and before the first '?' is taken as the package name,
				// e.g. play:a.b?x=1 gives a.b.
				LaunchApplication(view, url.replace("play:", "").split("[?]")[0]);
			} else if (url.startsWith("market://")) {
				LaunchGooglePlay(url);
			} else if (url.startsWith("amzn://")) {
				LaunchAmazon(url);
			} else if (url.contains("www.amazon.com")) {
				LaunchAmazon(url.replaceAll("http://", "amzn://").replaceAll(
						"https://", "amzn://"));
			} else if (url.startsWith("skt:")) {
				// replaceAll removes every "skt:" occurrence, not only the prefix.
				LaunchSkt(url.replaceAll("skt:", ""));
			} else if (url.startsWith("link:")) {
				OpenLink(url.replaceAll("link:", ""));
			} else if (url.contains("201205igp.solsatra.com/redir/")) {
				if (url.contains("ctg=PLAY")) {
					INSTALL_URL_IF_GAME_NOT_INSTALLED = url
							.replace("t=bundle", "t=game").replace("ctg=PLAY",
									"ctg=FRINSTALL&old_ctg=PLAY");
				}

				// These redirects are reloaded without &pp=1, and the stored fallback install link
				// has it removed as well.
				if (url.contains("type=SKTMARKET") && url.contains("&pp=1")) {
					if (url.contains("ctg=PLAY")) {
						INSTALL_URL_IF_GAME_NOT_INSTALLED = INSTALL_URL_IF_GAME_NOT_INSTALLED
								.replaceAll("&pp=1", "");
					}
					view.loadUrl(url.replaceAll("&pp=1", ""));
				} else {
					ret = false;
				}
			} else {
				// Any other URL goes to an external app; ret stays true, so the page does not
				// navigate even when no app handles it.
				OpenIntent(url);
			}

			return ret;
		}

		@Override
		public void onReceivedError(final WebView view, int errorCode,
				String description, String failingUrl) {
			// Hides the page and shows the localized error; both OK and cancel close the activity,
			// and touches outside the dialog are ignored.
			IGP.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(View.INVISIBLE);
					try {
						AlertDialog alertDialog = new AlertDialog.Builder(IGP.this)
								.setPositiveButton(
										IGPStrings.getOK(s_language),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												exit();
											}
										})
								.setOnCancelListener(
										new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(
													DialogInterface dialog) {
												exit();
											}
										})
								.setMessage(IGPStrings.getError(s_language))
								.create();

						alertDialog.setCanceledOnTouchOutside(false);
						alertDialog.show();
					} catch (Exception exception) {
					}
				}
			});
		}
	}

	class IGPWebChromeClient extends WebChromeClient {
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Returning true marks console messages as handled, so page logs are not passed on.
			return true;
		}
	}

	/**
	 * Methods here run on a WebView background thread, not the UI thread.
	 */
	class IgpJsInterface {

		@JavascriptInterface
		public void checkBackPressed(String value) {
			// Only the exact string "true" sets the flag; null or any other value clears it.
			if ((null != value) && value.equals("true")) {
				isBackPressed = true;
			} else {
				isBackPressed = false;
			}
		}

	}
}
