/*
 * Moves one shared WebView out of the main view into a dedicated full-screen activity, then moves
 * it back. Present stores the WebView and orientation in static fields. It then detaches the view
 * on the main thread and starts the activity, whose onCreate reads those fields, so Present must
 * come first. Dismiss undoes the move and finishes the activity. Pause and resume are forwarded to
 * AndroidAds in matched pairs, and onDestroy sends any resume still owed and clears isPresented.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class FullScreenActivity extends Activity
{
	private static RelativeLayout contentView;
	/**
	 * Set in onCreate; SetOrientation and Dismiss act on it, so both need the activity to have
	 * been created.
	 */
	private static Activity instance;
	private static WebView webView;
	private static int orientation;
	
	/**
	 * Becomes true in Present before the activity exists and becomes false only in onDestroy.
	 */
	private static boolean isPresented = false;
	private boolean isPaused = false;
	/**
	 * Set by Dismiss so that the pause caused by finish() is not reported to AndroidAds.
	 */
	private boolean isDismissed = false;
	
	public static void Present (final WebView _webView, final int _orientation)
	{
		 webView = _webView;
		 orientation = _orientation;
		 
		 isPresented = true;

		 Utils.RunOnMainThreadAsync(new Runnable()
		 {
			public void run ()
			{	 
				// A view can have only one parent, so it must leave the main view before onCreate
				// adds it to contentView.
				Utils.getView().removeView(webView);
							
				Context context = Utils.getActivity();
				Intent intent = new Intent(context, FullScreenActivity.class);
				context.startActivity(intent);
			}
		 });
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		
		contentView = new RelativeLayout(this);
		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Reapplies the saved orientation now that instance points at this activity.
		SetOrientation(orientation);			

		webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		contentView.addView(webView);
		webView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPause ()
	{
		super.onPause();
		// Reports at most one pause per pause/resume pair, and none once dismissal has begun.
		if(!isPaused && !isDismissed)
		{
			AndroidAds.OnActivityPause();
			isPaused = true;
		}
	}
	

	@Override
	public void onResume ()
	{
		super.onResume();
		if(isPaused)
		{
			AndroidAds.OnActivityResume();
			isPaused = false;
		}
	}
	
	@Override
	public void onBackPressed ()
	{
		// Does not call super, so the back key never closes this activity itself; AndroidAds
		// decides.
		AndroidAds.OnActivityBackPressed();
	}
	
	public static void SetOrientation (int orientation)
	{
		FullScreenActivity.orientation = orientation;
		GLAdsUtils.SetOrientation(instance, orientation);
	}
	
	public static void Dismiss ()
	{
		Utils.RunOnMainThreadAsync(new Runnable()
		{
			public void run ()
			{
				((FullScreenActivity)instance).isDismissed = true;
				// The WebView is removed here before it is added back to the main view, because of
				// the same single-parent rule.
				contentView.removeView(webView);
				Utils.getView().addView(webView);
				instance.finish();
			}
		});
	}
	
	public static boolean IsPresented ()
	{
		return isPresented;
	}
	
	@Override
	public void onDestroy ()
	{
		super.onDestroy();
		// If the activity dies while paused, the matching resume is sent so AndroidAds does not
		// stay paused.
		if(isPaused)
		{
			AndroidAds.OnActivityResume();
			isPaused = false;
		}
		isPresented = false;
	}
}
