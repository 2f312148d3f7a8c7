/*
 * Applies the screen orientation an ad requests and later puts back the game's own orientation.
 * When the native side reports Unity mode, both steps go to native methods. Otherwise the first
 * change saves the host activity's requested orientation in gameOrientation, and
 * RestoreOrientation reapplies it. A missing native library is ignored, and in that case
 * IsUnityMode returns false and the Java path is used.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

class GLAdsUtils
{
	// -1 means the game's own orientation has not been saved yet
	static int gameOrientation = -1;

	/**
	 * Maps Configuration orientation values to sensor-based requests; for example,
	 * ORIENTATION_LANDSCAPE becomes SENSOR_LANDSCAPE, so both landscape sides are allowed. Any
	 * other value leaves the orientation unchanged.
	 */
	static void SetOrientation (final int orientation)
	{
		if(IsUnityMode())
		{
			try
			{
				nativeSetOrientation(orientation);
			}catch(UnsatisfiedLinkError e){
			}catch(Exception e){}
		}
		else
		{
			Utils.RunOnMainThread(new Runnable()
			{
				public void run ()
				{	
					 // Saved only once, so later ad orientations never overwrite the game's
					 // original request.
					 if(gameOrientation == -1)
					 {
						 gameOrientation = Utils.getActivity().getRequestedOrientation();
					 }
					 
					 if(orientation == Configuration.ORIENTATION_LANDSCAPE)
					 {
						 Utils.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					 }
					 else if(orientation == Configuration.ORIENTATION_PORTRAIT)
					 {
						 Utils.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					 }
					 else if(orientation == Configuration.ORIENTATION_UNDEFINED)
					 {
						 Utils.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
					 }
				}
			});
		}
	}
	
	/**
	 * Targets the given activity directly; it has no Unity branch and never touches
	 * gameOrientation.
	 */
	static void SetOrientation (final Activity activity, final int orientation)
	{	
		Utils.RunOnMainThread(new Runnable()
		{
			public void run ()
			{	
				 switch (orientation)
				 {
				 case Configuration.ORIENTATION_LANDSCAPE:
				 {
					 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					 break;
				 }
				 case Configuration.ORIENTATION_PORTRAIT:
				 {
					 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					 break;
				 }
				 case Configuration.ORIENTATION_UNDEFINED:
				 {
					 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
					 break;
				 }
				 }
			}
		});
	}
	
	static void RestoreOrientation ()
	{
		if(IsUnityMode())
		{
			try
			{
				nativeRestoreOrientation();
			}catch(UnsatisfiedLinkError e){
			}catch(Exception e){}
		}
		else
		{
			Utils.RunOnMainThread(new Runnable()
			{
				public void run ()
				{	
					// With nothing saved, -1 is passed, which is
					// ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
					Utils.getActivity().setRequestedOrientation(gameOrientation);
				}
			});
		}
	}
	
	public static native void nativeSetOrientation(int orientation);
    public static native void nativeRestoreOrientation();
    
	static boolean IsUnityMode ()
	{
		boolean mode = false;
		try
		{
		// Throws UnsatisfiedLinkError when the native method is not registered, and mode then
		// stays false.
		mode = nativeIsUnityMode();
		}catch(UnsatisfiedLinkError e){
		}catch(Exception e){}
		return mode;
	}
	
	public static native boolean nativeIsUnityMode();
}
