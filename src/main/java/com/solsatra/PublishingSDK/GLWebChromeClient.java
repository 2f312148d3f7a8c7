/*
 * Handles new windows, permission prompts and file choosers for an AndroidWebView. For a new
 * window, onCreateWindow either hands the transport message to GLModalWebView with the parent's
 * modalWebviewParams or loads the window into a throwaway WebView. That throwaway view reports the
 * first URL with a timestamp to the parent and destroys itself. Permission requests become an
 * Allow/Deny dialog, and file choosing is passed to WebViewFileChooser.
 */
package com.solsatra.PublishingSDK;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GLWebChromeClient extends WebChromeClient
{
    AndroidWebView parentWebView;

    GLWebChromeClient(AndroidWebView _parentWebView)
    {
        parentWebView = _parentWebView;
    }

    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
    {
        if(parentWebView.openWithModalWebview)
        {
            openModalWebView(resultMsg);
        }
        else
        {
            callNative(view, resultMsg);
        }
        // Returns true on both branches, telling the WebView this client takes the new window.
        return true;
    }

    private void callNative(WebView view, Message resultMsg)
    {
        // Captured before loading and passed with the URL to the parent's OnCreateWindow.
        final long time = parentWebView.GetTime();
        final WebView newView = new WebView(view.getContext());
        newView.getSettings().setJavaScriptEnabled(true);

        // The view exists only to learn the new window's URL and is destroyed when its first page
        // starts, so the new window itself is never shown.
        newView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                parentWebView.OnCreateWindow(time, url);
                view.destroy();
            }

        });

        // The new view must be set in the transport before the message is sent back; the WebView
        // then loads the new window into it.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newView);
        resultMsg.sendToTarget();
    }

    private void openModalWebView(Message transportNavigator)
    {
        try
        {
            final long time = parentWebView.GetTime();
            // The real URL will load in the modal view, so a placeholder is reported.
            parentWebView.OnCreateWindow(time, "ignored");

            // The modal activity's onCreate attaches its own WebView to this message; parse and
            // in-use failures are reported to native by ShowWithJson.
            GLModalWebView.ShowWithJson(parentWebView.modalWebviewParams, transportNavigator);
        }catch(Exception ex){}
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        try
        {
            // Shows the origin and each requested resource on its own line; Allow grants every
            // requested resource, while Deny or back denies.
            new AlertDialog.Builder(Utils.getActivity())
                    .setMessage(request.getOrigin() + "\n" + TextUtils.join("\n", request.getResources()))
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            request.grant(request.getResources());
                        }
                    })
                    .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            request.deny();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            request.deny();
                        }
                    })
                    .show();
        }catch(Exception ex){
            // Denies the request if the dialog cannot be built, so it is not left pending.
            request.deny();
        }
    }

    public void	onCloseWindow(WebView window)
    {

    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
    {
        // The result passes straight through; true tells the WebView that filePathCallback will be
        // called.
        return WebViewFileChooser.ShowFileChooser(filePathCallback, fileChooserParams);
    }
}
