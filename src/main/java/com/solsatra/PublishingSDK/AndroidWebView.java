/*
 * Wraps one WebView on behalf of a native counterpart identified by the opaque handle parent,
 * which every native callback receives back. Nearly all view work is posted to the main thread
 * through Utils.RunOnMainThreadAsync, starting with the constructor's StartWebView. The webView
 * field therefore stays null until that first task has run, and later tasks expect it to exist.
 * The callback methods forward load events, touches, URL checks, script results and new windows to
 * the native methods unless Release has set isReleased. Full-screen display goes through
 * FullScreenActivity when the host activity is a NativeActivity; otherwise the view is resized in
 * place and orientation is set through GLAdsUtils.
 */
package com.solsatra.PublishingSDK;

import android.app.NativeActivity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

/**
 * Also serves as the WebView's touch listener, which StartWebView registers.
 */
class AndroidWebView implements View.OnTouchListener {
	private static String TAG = "GLADS";

	WebView webView = null;
	int orientation = 0;
	/**
	 * Set by PresentFullScreen and cleared by DismissFullScreen, so a dismiss with no present
	 * before it does nothing.
	 */
	boolean isPresentingFullScreen = false;
	/**
	 * Set on the main thread in Release. The callback methods check it so no native call is made
	 * with a released handle.
	 */
	boolean isReleased = false;
	boolean openWithModalWebview = false;
	String modalWebviewParams = "{}";
	boolean useFullScreenActivity = false;
	/**
	 * Opaque native handle, passed back unchanged in every native callback.
	 */
	long parent;

	/**
	 * Native buttons drawn over the page, keyed by the id the caller chose. A repeated id
	 * overwrites the entry, so only the newest button with that id can later be moved or removed.
	 */
	HashMap<Integer, ImageButton> buttons;

	AndroidWebView(long parent) {
		this.parent = parent;
		this.buttons = new HashMap<Integer, ImageButton>();
		// Decided once at construction. A NativeActivity host routes orientation and full screen
		// through FullScreenActivity; any other activity goes through GLAdsUtils and the shared
		// parent view.
		this.useFullScreenActivity = Utils.getActivity() instanceof NativeActivity;
		StartWebView();
	}

	void SetInitialScale (final int scale) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.setInitialScale(scale);
			}
		});
	}

	void SetUseWideViewPort (final boolean value) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.getSettings().setUseWideViewPort(value);
			}
		});
	}

	/**
	 * Stores the value and forwards it to whichever host useFullScreenActivity selects. Unlike
	 * most methods here, it runs on the calling thread.
	 */
	void SetOrientation (int value) {
		orientation = value;

		if (useFullScreenActivity)
			FullScreenActivity.SetOrientation(orientation);
		else
			GLAdsUtils.SetOrientation(orientation);
	}

	WebView GetWebView() {
		return webView;
	}

	void StartWebView() {
		// Captured because inside the Runnable, this would refer to the Runnable. The clients, the
		// touch listener and the script bridge all need this wrapper instead.
		final AndroidWebView thisWebview = this;

		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView = new WebView(Utils.getContext());
				webView.setScrollContainer(false);
				webView.setVerticalScrollBarEnabled(false);
				webView.setHorizontalScrollBarEnabled(false);
				webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new GLWebViewClient(thisWebview));
				webView.setWebChromeClient(new GLWebChromeClient(thisWebview));
				// Starts hidden; SetVisible or PresentFullScreen makes it appear.
				webView.setVisibility(View.GONE);
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.getSettings().setAppCacheEnabled(false);
				webView.getSettings().setSupportZoom(false); // Disable zoom (this is also disabling double tap zoom)
				webView.getSettings().setDefaultTextEncodingName("UTF-8");
				webView.getSettings().setSupportMultipleWindows(true); // Multiple windows should be supported
				webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // Multiple windows should be supported
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
					webView.getSettings().setAllowFileAccessFromFileURLs(false);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					webView.getSettings().setLoadWithOverviewMode(true);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
					webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

				webView.setOnTouchListener(thisWebview);

				webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				// The view joins the host's shared view before the script bridge is registered.
				// GLAdsV2 is the name that EvaluateJavaScript's generated script calls back into.
				Utils.getView().addView(webView);
				webView.addJavascriptInterface(new WebViewJavaScriptInterface(thisWebview), "GLAdsV2");
			}
		});
	}

	boolean HasValidParentView() {
		return Utils.getView() != null;
	}

	/**
	 * Utils.getView() must not be null here; HasValidParentView is the check for that.
	 */
	boolean IsParentViewHardwareAccelerated() {
		return Utils.getView().isHardwareAccelerated();
	}

	/**
	 * The flag is set first, on the calling thread, so DismissFullScreen can undo the presentation
	 * even before the posted layout change has run. The activity path passes the current webView
	 * reference, so StartWebView's task must already have created it.
	 */
	void PresentFullScreen(int orientation) {
		isPresentingFullScreen = true;

		if (useFullScreenActivity) {
			FullScreenActivity.Present(webView, orientation);
		}
		else {
			SetOrientation(orientation);

			Utils.RunOnMainThreadAsync(new Runnable() {
				@Override
				public void run() {
					webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					webView.bringToFront();
					webView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Acts only after a PresentFullScreen, and clears the flag first so a second call does
	 * nothing. The in-place path restores orientation but leaves the view's size and visibility
	 * unchanged.
	 */
	void DismissFullScreen() {
		if (isPresentingFullScreen) {
			isPresentingFullScreen = false;

			if (useFullScreenActivity) {
				FullScreenActivity.Dismiss();
			}
			else {
				GLAdsUtils.RestoreOrientation();
			}
		}
	}

	/**
	 * Dismisses full screen first, so the orientation or the full-screen activity is restored
	 * while the view still exists. The main-thread task swaps in default clients so no more events
	 * reach this wrapper, blanks the page, detaches the view and drops it. No other view method
	 * may be called afterwards, because their tasks dereference webView.
	 */
	void Release() {
		DismissFullScreen();

		Utils.RunOnMainThread(new Runnable() {
			@Override
			public void run() {
				isReleased = true;

				webView.setWebViewClient(new WebViewClient());
				webView.setWebChromeClient(new WebChromeClient());
				webView.loadUrl("about:blank");

				Utils.getView().removeView(webView);
				webView = null;
			}
		});
	}

	/**
	 * The parent layout type, through GetLayoutParams, decides how x and y are applied.
	 */
	void SetBounds(final int x, final int y, final int width, final int height) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.setLayoutParams(GetLayoutParams(x, y, width, height));
			}
		});
	}

	void BringToFront() {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.bringToFront();
			}
		});
	}

	void SetVisible(final boolean visible) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	void LoadHTMLFile(final String htmlFile) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("file://" + htmlFile);
			}
		});
	}

	void LoadHTMLString(final String htmlString, final String baseURL) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.loadDataWithBaseURL(baseURL, htmlString, "text/html", "UTF-8", null);
			}
		});
	}

	void LoadURL(final String url) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(url);
			}
		});
	}

	/**
	 * Runs the script as a javascript: URL, so no result comes back; EvaluateJavaScript is the
	 * variant that reports one.
	 */
	void RunJavaScript(final String js) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:" + js);
			}
		});
	}

	/**
	 * Wraps str in a double-quoted JavaScript string passed to eval, so str must already be
	 * escaped for such a literal. For str 1+1 and scriptID 7, the page runs
	 * GLAdsV2.OnJavaScriptEvaluated(eval("1+1"), 7); and the result comes back tagged with that
	 * id.
	 */
	void EvaluateJavaScript(final String str, final int scriptID) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(String.format("javascript:GLAdsV2.OnJavaScriptEvaluated(eval(\"%s\"), %d);", str, scriptID));
			}
		});
	}

	/**
	 * Builds params that match the parent's layout type and place the top-left corner at x, y,
	 * either through margins or as an absolute position. A RelativeLayout parent with 10, 20, 300,
	 * 250 gives a 300 by 250 view with left margin 10 and top margin 20. Any other parent type
	 * yields null.
	 */
	ViewGroup.LayoutParams GetLayoutParams(int x, int y, int width, int height) {
		ViewGroup.LayoutParams params = null;
		ViewGroup parent = Utils.getView();

		if (parent instanceof RelativeLayout) {
			params = new RelativeLayout.LayoutParams(width, height);
			((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
			((RelativeLayout.LayoutParams)params).setMargins(x, y, 0, 0);
		} else if (parent instanceof FrameLayout) {
			params = new FrameLayout.LayoutParams(width, height);
			((FrameLayout.LayoutParams)params).setMargins(x, y, 0, 0);
		} else if (parent instanceof AbsoluteLayout) {
			params = new AbsoluteLayout.LayoutParams(width, height, x, y);
		}

		return params;
	}

	/**
	 * Decodes the PNG bytes into a transparent, unpadded ImageButton, records it by id, and adds
	 * it as a child of the WebView at x, y; this works because WebView is itself an
	 * AbsoluteLayout. A click reports the button's view id, which is the same id, to the native
	 * side.
	 */
	void AddButton(final byte[] pngImage, final int x, final int y, final int width, final int height, final int id) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				ImageButton btn = new ImageButton(Utils.getContext());
				btn.setId(id);

				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NativeButtonClicked(parent, view.getId());
					}
				});

				btn.setBackgroundColor(Color.TRANSPARENT);
				btn.setScaleType(ImageView.ScaleType.CENTER_CROP);
				btn.setPadding(0, 0, 0, 0);
				btn.setImageBitmap(BitmapFactory.decodeByteArray(pngImage, 0, pngImage.length));

				buttons.put(id, btn);
				webView.addView(btn, new AbsoluteLayout.LayoutParams(width, height, x, y));
			}
		});
	}

	void RemoveButton(final int id) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				// The id must have been added through AddButton, or btn is null. The map entry
				// stays after the view is removed.
				ImageButton btn = buttons.get(id);
				webView.removeView(btn);
			}
		});
	}

	void SetButtonBounds(final int id, final int x, final int y, final int width, final int height) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				// The id must name a button added through AddButton, since a missing one gives
				// null here.
				ImageButton btn = buttons.get(id);
				btn.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, x, y));
			}
		});
	}

	void SetUserAgent(final String userAgent) {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				webView.getSettings().setUserAgentString(userAgent);
			}
		});
	}

	void EnableModalWebView() {
		openWithModalWebview = true;
	}

	void ClearCacheAndCookies() {
		Utils.RunOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				// clearCache(true) also deletes disk cache files. Cookies are then cleared with
				// whichever API matches the platform version.
				webView.clearCache(true);
				webView.clearHistory();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
					CookieManager.getInstance().removeAllCookies(null); // This clears all cookies.
					CookieManager.getInstance().flush();
				}
				else {
					// Older API levels clear cookies through CookieSyncManager
					CookieSyncManager cookieSyncMng = CookieSyncManager.createInstance(webView.getContext());
					cookieSyncMng.startSync();
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.removeAllCookie();
					cookieManager.removeSessionCookie();
					cookieSyncMng.stopSync();
					cookieSyncMng.sync();
				}
			}
		});
	}

	// Callbacks
	void OnFinishLoad() {
		// After Release the event is dropped rather than forwarded with the released handle.
		if (!isReleased)
			NativeOnFinishLoad(parent);
	}

	void OnFailedLoad(String error) {
		if (!isReleased)
			NativeOnFailedLoad(parent, error);
	}

	@JavascriptInterface
	public void OnJavaScriptEvaluated(final String result, final int scriptID) {
		// Forwards a script's result string together with the id that was given to
		// EvaluateJavaScript.
		if (!isReleased)
			NativeOnJavaScriptEvaluated(parent, result, scriptID);
	}

	boolean ShouldOpenURL(String url) {
		// Once released, the answer is true without asking the native side.
		return isReleased ? true : NativeShouldOpenURL(parent, url);
	}

	/**
	 * Reports the touch and returns false, so the WebView still handles the event itself.
	 */
	public boolean onTouch (View v, MotionEvent event) {
		if (!isReleased)
			NativeOnTouch(parent);
		return false;
	}
	long GetTime() {
		return NativeGetTime();
	}

	/**
	 * target is passed through unchanged alongside the requested url.
	 */
	void OnCreateWindow(long target, final String url) {
		if (!isReleased)
			NativeOnCreateWindow(parent, target, url);
	}

	// External
	public static native long NativeGetTime();
	/**
	 * Implemented in the native library; every method here except NativeGetTime takes the parent
	 * handle as its first argument.
	 */
	public static native boolean NativeShouldOpenURL(long parent, String url);
	public static native void NativeOnTouch(long parent);
	public static native void NativeOnFinishLoad(long parent);
	public static native void NativeOnFailedLoad(long parent, String error);
	public static native void NativeOnJavaScriptEvaluated(long parent, String result, int scriptID);
	public static native void NativeButtonClicked(long parent, int id);
	public static native void NativeOnCreateWindow(long parent, long target, String url);
}
