package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The activity and the views that banners and native ads are placed in.
 */
class AdsManager
{
	static Activity mainActivity = null;
	static ViewGroup parentViewGroup = null;
	/** The parent view itself when it is a RelativeLayout, else a full-size one added to it. */
	static RelativeLayout relativeLayout = null;

	static void SetActivity(Activity activity)
	{
		mainActivity = activity;
	}

	static void SetView(ViewGroup view)
	{
		parentViewGroup = view;
		if (view instanceof RelativeLayout)
		{
			relativeLayout = (RelativeLayout) view;
		}
		else
		{
			relativeLayout = new RelativeLayout(view.getContext());
			view.addView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
