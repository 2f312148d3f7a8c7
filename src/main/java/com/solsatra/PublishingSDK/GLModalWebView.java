/*
 * Runs one modal in-app browser session at a time. ShowURL or ShowWithJson claims the isInUse
 * flag, stores the session settings in static fields and starts the activity through
 * LaunchModalWebView. onCreate builds the WebView and either hands it to a pending new-window
 * message or loads s_url. When a page URL begins with the exit URL, the rest of that URL goes to
 * native through nativeResponse and the session closes. Every close runs exit(), which finishes
 * the activity, lets ModalModeFinish send an error reply if none was sent, resets the statics and
 * releases isInUse.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class GLModalWebView extends Activity 
	                        implements View.OnTouchListener
{
	/**
	 * Set in onCreate and cleared first thing in exit, so CloseModalWebView does nothing once
	 * closing has begun.
	 */
	private static GLModalWebView s_instance = null;
	private static String s_url;

    /**
     * Held from a successful claim until exit, or until a launch or parse failure releases it.
     */
    private static AtomicBoolean isInUse = new AtomicBoolean(false);

	/**
	 * Settings for one ShowWithJson session; ModalModeFinish resets all of them.
	 */
	private static boolean m_shouldRespond = false;
	private static boolean m_didRespond = false;
	private static String m_exitURL = null;
	/**
	 * Reason sent as modalwebviewerror:<text> when a responding session ends without a reply.
	 */
	private static String m_modalErrorText = "Unknown";
	private static Message m_modalWebViewTransportNavigator = null;
	private static String m_onModalWebviewLoad = null;
	
	private WebView mWebView = null;
	private RelativeLayout mView = null;
	private ImageButton mCloseButton = null;
	private ProgressDialog progress_loading = null;
	
	private ImageButton mBackButton;
    private ImageButton mForwardButton;
    private ImageButton mReloadButton;
	
    static void CloseModalWebView()
	{
		if(s_instance != null)
		{
			// exit calls finish and touches the view, so it is posted to the main thread.
			Utils.RunOnMainThread(new Runnable()
			{
				@Override
				public void run()
				{
					try {
						s_instance.exit();
					} catch (Exception ex) {
					}
				}
			});
		}
	}
	
	static void ShowURL (String _url)
	{
        // A call made while a session is open is silently dropped; these sessions leave
        // m_shouldRespond false, so native gets no reply.
        if (isInUse.compareAndSet(false, true)) {
            s_url = _url;
            LaunchModalWebView();
        }
	}
	
	static void LaunchModalWebView ()
	{
		Utils.RunOnMainThread(new Runnable()
		{
		   public void run()
		   {
               try {
                   Activity _ctx = Utils.getActivity();

                   Intent launchIntent = new Intent(_ctx, GLModalWebView.class);
                   _ctx.startActivity(launchIntent);
               } catch (Exception ex) {
                   // Releases the flag on launch failure; otherwise every later request would be
                   // refused as in use.
                   isInUse.set(false);
               }
		   }
		});
	}
	
	@Override
    protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		s_instance = this;

		try{
            // A missing native library is ignored so the browser still works without it.
            nativeOpen();
		}catch(UnsatisfiedLinkError e){
		}
		setContentView(R.layout.activity_glmodalwebwiew);
		
		// setup WebView
		RelativeLayout layout = this.findViewById(R.id.glmodalwebwiew_webview);
		mWebView = new WebView(this);
		
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(false);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(true);
		mWebView.setWebViewClient(new ModalWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
			// setMixedContentMode exists only from API 21, hence the version check.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
		
		layout.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// navigation controls
        mBackButton = findViewById(R.id.glmodalwebwiew_backbutton);
        mForwardButton = findViewById(R.id.glmodalwebwiew_forwardbutton);
        mReloadButton = findViewById(R.id.glmodalwebwiew_refreshbutton);
        mCloseButton = findViewById(R.id.glmodalwebwiew_closebutton);
		
        mBackButton.setOnTouchListener(this);
        mForwardButton.setOnTouchListener(this);
		mReloadButton.setOnTouchListener(this);
		mCloseButton.setOnTouchListener(this);
		
		// load url
		if (m_modalWebViewTransportNavigator != null)
            // Use new WebView as target url
		    try{
                ((WebView.WebViewTransport) m_modalWebViewTransportNavigator.obj).setWebView(mWebView);
                // Sending the message back makes the page's new window load into mWebView, and
                // s_url is not used on this path.
                m_modalWebViewTransportNavigator.sendToTarget();
            }catch (Exception ex){
		        m_modalErrorText = "NavigationFailed";
		        exit();
            }
		else
			// Just load standard url
			mWebView.loadUrl(s_url);
		
		mView = this.findViewById(R.id.glmodalwebwiew_mview);
	}
	
	@Override
	public void onBackPressed ()
	{
		// Steps back through history first and closes with UserCancel only when there is none.
		if (mWebView.canGoBack())
		mWebView.goBack();
		else
		{
			m_modalErrorText = "UserCancel";
			exit();
		}
	}

	@Override
	public void onDestroy() {
		hideProgress();
    	if (mWebView != null) {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mWebView.onPause();
				}
				// Blanks the page before destroy so its content stops running.
				mWebView.loadUrl("about:blank");
				mWebView.destroyDrawingCache();
				mWebView.destroy();
				mWebView = null;
			} catch (Exception ex) {}
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
    	if(mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			mWebView.onPause();
		super.onPause();
	}

    @Override
	public void onResume(){
    	super.onResume();
    	if(mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    		mWebView.onResume();
	}

	/**
	 * Highlights a button while pressed and fires a click only if the finger lifts inside its
	 * bounds; for example, ACTION_UP at x = -5 gives no click. Returning true consumes these
	 * events.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN: {
				v.setBackgroundColor(Color.parseColor("#a3a3a3"));
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (!(x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()))
				{
					handleClick(v.getId());
				}
				v.setBackgroundColor(Color.TRANSPARENT);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
					v.setBackgroundColor(Color.TRANSPARENT);
				} else {
					v.setBackgroundColor(Color.parseColor("#a3a3a3"));
				}
				break;
			}
			default: {
				result = false;
			}
			break;
		}
		return result;
	}

	/**
	 * Any id other than the four buttons is ignored.
	 */
	private void handleClick(int resId)
	{
		if (resId == R.id.glmodalwebwiew_backbutton)
		{
			mWebView.goBack();
		}
		else if (resId == R.id.glmodalwebwiew_forwardbutton)
		{
			mWebView.goForward();
		}
		else if (resId == R.id.glmodalwebwiew_refreshbutton)
		{
			mWebView.reload();
		}
		else if (resId == R.id.glmodalwebwiew_closebutton)
		{
			m_modalErrorText = "UserCancel";
			exit();
		}
	}

	/**
	 * Clearing s_instance first blocks re-entry from CloseModalWebView. ModalModeFinish runs
	 * before isInUse is released, so a new session cannot have its settings wiped.
	 */
	private void exit() {
		s_instance = null;
		finish();
		s_url = "";
        ModalModeFinish();
        isInUse.set(false);

        try{
            nativeClose();
		}catch(UnsatisfiedLinkError e){
		}
	}

	class ModalWebViewClient extends WebViewClient {
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// The default handling cancels the load on any SSL error.
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public void onPageStarted(WebView webview, String url, Bitmap favicon)
		{
			// m_shouldRespond is true only for ShowWithJson sessions, where m_exitURL is set. For
			// example, exit URL "done:" and url "done:ok=1" send "ok=1".
			if (m_shouldRespond && url.startsWith(m_exitURL))
			{
				ModalRespond(url.replace(m_exitURL, ""));
				exit();
			}else{
				showProgressLoading();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			hideProgress();
			try
			{
				// The script is empty for ShowURL sessions, so the check stops there; otherwise it
				// runs as a javascript: URL after each page except the exit page.
				if (!TextUtils.isEmpty(m_onModalWebviewLoad) &&  !url.startsWith(m_exitURL))
				{
					String knownCallsURL = "javascript:" + m_onModalWebviewLoad;
					view.loadUrl(knownCallsURL);
				}
			}
			catch(Exception ex){}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			boolean result = true;
			// Without an exit URL, "exit:" and "unavailable:" still close the session. A JSON
			// session then gets ModalModeFinish's error reply, with "Unknown" unless a reason was
			// set.
			if (!TextUtils.isEmpty(m_exitURL)  && url.startsWith(m_exitURL))
			{
				ModalRespond(url.replace(m_exitURL, ""));
				exit();
			} else if (url.equals("exit:") || url.equals("unavailable:")) {
				exit();
			}
			else
			{
				// false lets the WebView load the URL itself.
				result = false;
			}
			
			return result;
		}

		@Override
		public void onReceivedError(final WebView view, final int errorCode, String description, String failingUrl) {
			// Hides the failed page and asks the user to acknowledge; both OK and back-cancel end
			// the session with LoadPageFailed. Touching outside the dialog is disabled.
			runOnUiThread(new Runnable (){
				@Override
				public void run() {
					view.setVisibility(View.INVISIBLE) ;
					try {
						AlertDialog.Builder alertDialog = new AlertDialog
								.Builder(GLModalWebView.this)
								.setPositiveButton(("OK"), new DialogInterface.OnClickListener() {
									public void onClick(final DialogInterface dialog, final int which) {
										m_modalErrorText = "LoadPageFailed";
										exit();
									}
								})
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									public void onCancel(DialogInterface dialogInterface) {
										m_modalErrorText = "LoadPageFailed";
										exit();
									}
								})
								.setMessage(("Request timed out. Please check your connection or try again later."));
						AlertDialog dialog = alertDialog.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}catch(Exception e){}
				}
			});
		}
		
	}

	private void showProgress(final String message)
	{
        runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                    // Dismisses any earlier dialog so only one loading dialog is shown.
                    hideProgress();
                    progress_loading = ProgressDialog.show(GLModalWebView.this, null, message);
                    progress_loading.setCancelable(true);
                } catch (Exception e) {
                }
				}
		});
	    }

    private void showProgressLoading()
    {
        showProgress("Loading...");
	    }

	private void hideProgress(){
        runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
				if (progress_loading != null){
                    progress_loading.dismiss();
				}
                progress_loading = null;
                System.gc();
				}catch(Exception e){}
				}
		});
	}

	private static void ModalRespond(String response)
	{
		try{
		nativeResponse(m_exitURL, response);
		}catch(UnsatisfiedLinkError e){
		}
		// Marks the session answered so ModalModeFinish does not send an error reply as well.
		m_didRespond = true;
	}

	private static void ModalModeFinish()
	{
		// For example, closing with the close button before any exit URL sends
		// "modalwebviewerror:UserCancel" under the session's exit URL.
		if (m_shouldRespond && (!m_didRespond))
		{
			ModalRespond("modalwebviewerror:" + m_modalErrorText);
		}
		m_shouldRespond = false;
		m_didRespond = false;
		m_exitURL = null;
		m_modalErrorText = "Unknown";
		m_modalWebViewTransportNavigator = null;
		m_onModalWebviewLoad = null;
	}
	
	static void ShowWithJson(String _params)
	{
		ShowWithJson( _params, null );
	}

	/**
	 * Expects URL-encoded JSON whose link and exitURL fields are Base64 strings, and both must
	 * decode non-empty. Validation comes before the claim, so a bad request while busy reports
	 * ParseRequestError, not AlreadyInUse. Errors are sent as modalwebviewerror:<message>, under
	 * "Unknown" when no exit URL was read.
	 */
	static void ShowWithJson(String _params, Message transportNavigator)
	{
		String initialURL = null;
		String exitURL = null;
		boolean acquired = false;

		try{
			JSONObject jObj = new JSONObject(URLDecoder.decode(_params));
			initialURL = Utils.DecodeBase64( jObj.optString("link", "") );
			exitURL = Utils.DecodeBase64( jObj.optString("exitURL", "") );

			if( TextUtils.isEmpty(exitURL) ||
				TextUtils.isEmpty(initialURL))
				throw new Exception("ParseRequestError");

            acquired = isInUse.compareAndSet(false, true);
            if( ! acquired )
                throw new Exception("AlreadyInUse");

			m_exitURL = exitURL;
			m_shouldRespond = true;
			m_didRespond = false;

			m_modalWebViewTransportNavigator = transportNavigator;

			m_onModalWebviewLoad = Utils.DecodeBase64( jObj.optString("onModalWebviewLoad", "") );
			s_url = initialURL;
			LaunchModalWebView();
		}
		catch(Exception ex)
		{
			if ( TextUtils.isEmpty(exitURL) )
				exitURL = "Unknown";

			try{
            nativeResponse(exitURL, "modalwebviewerror:" + ex.getMessage() );
			}catch(UnsatisfiedLinkError e){
			}
            // Releases only a flag this call claimed, so a refusal never frees another session's
            // claim.
            if (acquired)
                isInUse.set(false);
		}
	}

	static native void nativeOpen();
	static native void nativeClose();
	static native void nativeResponse(String exitUrl, String response);
}
