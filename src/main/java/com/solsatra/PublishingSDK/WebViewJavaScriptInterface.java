package com.solsatra.PublishingSDK;

import android.webkit.JavascriptInterface;

/**
 * The page's GLAdsV2 object: results of AndroidWebView.EvaluateJavaScript come back here.
 */
class WebViewJavaScriptInterface
{
	AndroidWebView parentWebView;

	WebViewJavaScriptInterface(AndroidWebView _parentWebView)
	{
		parentWebView = _parentWebView;
	}

	@JavascriptInterface
	public void OnJavaScriptEvaluated(String result, int scriptID)
	{
		parentWebView.OnJavaScriptEvaluated(result, scriptID);
	}
}
