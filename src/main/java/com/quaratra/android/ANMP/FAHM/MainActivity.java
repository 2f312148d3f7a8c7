/*
 * Runs the Unity player inside a PlayerView and adds a full-window RelativeLayout on top of it,
 * then gives PublishingSDK the activity and that overlay for its own views. Activity results go to
 * WebViewFileChooser first, and only results it does not claim reach the Unity activity's handler.
 */
package com.quaratra.android.ANMP.FAHM;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.solsatra.PublishingSDK.PublishingSDK;
import com.solsatra.PublishingSDK.WebViewFileChooser;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    private RelativeLayout overlayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 设置无标题窗口和RGBX_8888窗口格式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // 创建native端的渲染view并设为内容视图
        mUnityPlayer = new PlayerView(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // 创建覆盖在渲染view之上的容器，交给PublishingSDK使用
        overlayLayout = new RelativeLayout(this);
        // Added after the player view, so it sits above the player in drawing order; both
        // dimensions fill the window.
        addContentView(overlayLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        overlayLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The SDK is handed the activity and the overlay before onCreate returns.
        PublishingSDK.SetCurrentActivity(this);
        PublishingSDK.SetCurrentView(overlayLayout);
        Log.i("TestTag", "isAccelerated = " + overlayLayout.isHardwareAccelerated());

    }

    /**
     * A true return from WebViewFileChooser means it consumed the result, so the superclass is
     * skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web page's file chooser starts its pickers on this activity; their results go back to it.
        if (!WebViewFileChooser.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
