/*
 * Shares the current activity and view through two static fields, so setActivity must come before
 * getContext, getApplicationContext, isPermissionEnabled or GetDisplayMetrics. Main-thread work is
 * posted to a Handler on the main Looper. Either the caller does not wait, or a caller on another
 * thread waits until the work has run. The string helpers give an empty string on null or bad
 * input rather than throwing.
 */
package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;

/**
 * Holds the game's current activity and view, and the small helpers the SDK's Java parts share.
 */
class Utils
{
	private static Activity s_activity = null;
	private static ViewGroup s_view = null;

	static Activity getActivity()
	{
		return s_activity;
	}

	static void setActivity(Activity activity)
	{
		s_activity = activity;
	}

	static ViewGroup getView()
	{
		return s_view;
	}

	static void setView(ViewGroup view)
	{
		s_view = view;
	}

	static Context getContext()
	{
		return s_activity;
	}

	static Context getApplicationContext()
	{
		return s_activity.getApplicationContext();
	}

	static void RunOnMainThreadAsync(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/**
	 * Runs at once on the main thread; from another thread it posts and waits, so the caller can
	 * read what the runnable set.
	 */
	static void RunOnMainThread(final Runnable runnable)
	{
		// Runs inline on the main thread, because posting and then waiting there would never
		// return: the looper cannot run the post while it is blocked on the latch.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			runnable.run();
			return;
		}
		final CountDownLatch done = new CountDownLatch(1);
		RunOnMainThreadAsync(new Runnable()
		{
			public void run()
			{
				try
				{
					runnable.run();
				}
				finally
				{
					// In finally, so a runnable that throws still releases the waiting caller.
					done.countDown();
				}
			}
		});
		try
		{
			done.await();
		} catch (InterruptedException e)
		{
			// The interrupt flag is restored, and the caller returns without knowing whether the
			// runnable has run.
			Thread.currentThread().interrupt();
		}
	}

	static boolean isPermissionEnabled(String permission)
	{
		return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Uses UTF-8 form encoding, so "a b&c" becomes "a+b%26c".
	 */
	static String ValidateStringforURL(String value)
	{
		if (value == null)
			return "";
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e)
		{
			return "";
		}
	}

	static DisplayMetrics GetDisplayMetrics()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	static String DecodeBase64(String value)
	{
		if (value == null || value.isEmpty())
			return "";
		try
		{
			return new String(Base64.decode(value, Base64.DEFAULT), "UTF-8");
		} catch (Exception e)
		{
			return "";
		}
	}
}
