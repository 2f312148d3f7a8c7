package com.solsatra.PublishingSDK;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page events of an AndroidWebView go to it; a navigation is left to the web view only when
 * AndroidWebView.ShouldOpenURL allows it.
 */
class GLWebViewClient extends WebViewClient
{
	AndroidWebView parentWebView;

	GLWebViewClient(AndroidWebView _parentWebView)
	{
		parentWebView = _parentWebView;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		parentWebView.OnFinishLoad();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		parentWebView.OnFailedLoad(description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return !parentWebView.ShouldOpenURL(url);
	}
}
