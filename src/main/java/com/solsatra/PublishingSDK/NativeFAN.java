/*
 * Loads, shows, repositions and removes one native ad from the com.facebook.ads library, keeping
 * the ad and its container layout in static fields that every call shares. Each public entry point
 * except the no-argument ShowNative posts a Runnable to AdsManager.parentViewGroup, so the work
 * runs on that view's thread in the order it was posted, and it is dropped if no parent view is
 * set. LoadNative creates the ad and NativeFANListener reports its load result. ShowNative first
 * applies the JavaUtils layout settings, then builds the layout and attaches it to
 * AdsManager.relativeLayout. HideNative and DistroyNative tear the ad down, and m_isShown decides
 * whether a hide is reported as a finish or as an error.
 */
package com.solsatra.PublishingSDK;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

class NativeFAN 
{
	/**
	 * The one ad instance, replaced on each load and set to null by DistroyNative, so a non-null
	 * value means an ad is loading, loaded or shown.
	 */
	public static NativeAd nativeAd = null;
    /**
     * Built only by the no-argument ShowNative, so a non-null value means the ad's layout has been
     * attached.
     */
    public static RelativeLayout nativeAdLayout = null;
	/**
	 * Set after a successful show and read by HideNative to choose which event to report; it is
	 * reset after each hide.
	 */
	private static boolean m_isShown=false;
	public static String m_adsLocation = "";
	
	/**
	 * The location is stored by the load runnable, so the hide of a shown ad reports under that
	 * ad's location.
	 */
	public static void LoadNative(final String sdkLocation, final String adsLoc) {
		
		JavaUtils.AdsManagerLogInfo("NativeFAN.java","LoadNative ", "sdkLOcation = (" + sdkLocation + ")");
    	
		if (AdsManager.parentViewGroup == null) return;
		
    	// The hide runnable is posted before the load runnable below, so a visible ad is torn down
    	// and reported before its replacement is created.
    	if (nativeAdLayout != null)
            HideNative();

    	Runnable load = new Runnable() {
                public void run()
                {
                	m_adsLocation = adsLoc;
                	DistroyNative(); // an ad loaded and never shown is destroyed too
                	// The second constructor argument is the placement id passed in as
                	// sdkLocation; the ad is created on the posted thread using the main activity.
                	nativeAd = new NativeAd(AdsManager.mainActivity, sdkLocation);
                	NativeFANListener adListener = new NativeFANListener();
                    // The listener is attached before loadAd so that no load or error callback is
                    // missed.
                    nativeAd.setAdListener(adListener);
                    nativeAd.loadAd();
                }
            };
    	
    	AdsManager.parentViewGroup.post(load);
	}
	
	public static void ShowNative(final int size_x,final int size_y,final int pos_x,final int pos_y, final String layoutName, final String fontLoc) {
    	if (AdsManager.parentViewGroup == null) return;
		
    	Runnable show = new Runnable() {
                public void run()
                {
                	if(JavaUtils.SetNativeSettings(size_x, size_y, pos_x, pos_y, layoutName, fontLoc))
                	{
                		ShowNative();
                		// If no ad exists, ShowNative did nothing, so the flag stays false.
                		m_isShown = nativeAd != null;
                	}
                	else
                	{
                		JavaUtils.AdsManagerLogError("NativeFAN.java","ShowNative", "SetNativeSettings failed");
	             		JavaUtils.AdsManagerLogInfo("NativeFAN.java","ShowNative", "Notify Event ADS_ERROR");
	             		FAN.NotifyEvent(2, 2, 101, m_adsLocation);
                	}
                }
            };
    	
    	AdsManager.parentViewGroup.post(show);
    }
	
	public static void ChangeNative(final int pos_x,final int pos_y)
	{
    	if (AdsManager.parentViewGroup == null) return;
		
    	Runnable change = new Runnable() {
                public void run()
                {
                	// Only an already-built layout is moved; a change made before a show is
                	// dropped, so the show settings decide the starting position.
                	if (nativeAdLayout != null)
                	{
                		JavaUtils.ChangeNativePosition(pos_x, pos_y);
                		nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
                	}
                }
            };
    	
		AdsManager.parentViewGroup.post(change);
	}
	
	/**
	 * Runs directly on the caller's thread and expects SetNativeSettings to have prepared the
	 * JavaUtils views and params; without an ad it builds nothing and sends no view event.
	 */
	public static void ShowNative() 
	{
        JavaUtils.AdsManagerLogInfo("NativeFAN.java","ShowNative", "");
     
        if (nativeAd != null) 
        {
	        nativeAdLayout = new RelativeLayout(AdsManager.mainActivity);
	        nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
	        nativeAdLayout.addView(JavaUtils.nativeAdView);
	        
	        if(JavaUtils.hasCloseButton) 
	        {
	        	JavaUtils.AdsManagerLogInfo("NativeFAN.java","ShowNative", "hasCloseButton");
	            ViewGroup.LayoutParams lparams = JavaUtils.closeAdButton.getLayoutParams();
	            // The copy takes only width and height, so the margins are copied separately below
	            // when the source params carry them.
	            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(lparams);
	            rparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	            rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	            
	            if(lparams instanceof ViewGroup.MarginLayoutParams) 
	            {
	            	ViewGroup.MarginLayoutParams mlparams = (ViewGroup.MarginLayoutParams) lparams;
	            	rparams.setMargins(mlparams.leftMargin,mlparams.topMargin,mlparams.rightMargin,mlparams.bottomMargin);
	            }
	            
	            // A View can have only one parent, and addView would throw if the button were
	            // still attached elsewhere.
	            JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);
	            nativeAdLayout.addView(JavaUtils.closeAdButton,rparams);
	            
	            JavaUtils.closeAdButton.setOnClickListener(new View.OnClickListener() {
	                    public void onClick(View v)
	                    {
	                    	JavaUtils.AdsManagerLogInfo("NativeFAN.java","ShowNative", "Click closeAdButton(FAN) native");
	                        HideNative();
	                    }
	                });
	        }
	        
	        // Each field is filled only when both the ad value and its target view exist, so a
	        // layout may leave out any of these views.
	        if(nativeAd.getAdCallToAction() != null && JavaUtils.nativeAdCallToAction != null)
	            JavaUtils.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
	        if(nativeAd.getAdTitle() != null && JavaUtils.nativeAdTitle != null)
	            JavaUtils.nativeAdTitle.setText(nativeAd.getAdTitle());
	        if(nativeAd.getAdBody() != null && JavaUtils.nativeAdBody != null)
	            JavaUtils.nativeAdBody.setText(nativeAd.getAdBody());
	        
	        if(nativeAd.getAdCoverImage() != null && JavaUtils.nativeMediaView != null)
	        {	
	        	MediaView mv = (MediaView) JavaUtils.nativeMediaView;
	            mv.setNativeAd(nativeAd);
	        }
	        
	        if(nativeAd.getAdSocialContext() != null && JavaUtils.nativeAdSocialContext != null)
	            JavaUtils.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
	        if(nativeAd.getAdIcon() != null && JavaUtils.nativeAdIcon != null)
	        	NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(),JavaUtils.nativeAdIcon);
	        	
	        if(JavaUtils.nativeAdFavIcon != null)
	        {
	        	// Clearing first keeps repeated shows from stacking choices views in the same
	        	// container.
	        	JavaUtils.nativeAdFavIcon.removeAllViews();
		        AdChoicesView adChoiceView = new AdChoicesView(AdsManager.mainActivity, nativeAd, true);
		        JavaUtils.nativeAdFavIcon.addView(adChoiceView,0);
	        }
	        // Register the ad view to listen for clicks.
	        nativeAd.registerViewForInteraction(JavaUtils.nativeAdView);
	                
	        AdsManager.relativeLayout.addView(nativeAdLayout);
	        
	        JavaUtils.AdsManagerLog("NativeFAN.java ", "ShowNative", " Notify Event ADS_VIEW");
	        FAN.NotifyEvent(2, 1, m_adsLocation);
        }
    }
    
	public static void HideNative()
	{
		if (AdsManager.parentViewGroup == null) return;
		
    	Runnable hide = new Runnable() {
                public void run()
                {
                	// With no ad there is nothing to tear down or report, so the call is a no-op.
                	if(nativeAd != null)
                	{
		                DistroyNative();
		                if(m_isShown)
		                {                	
		                	JavaUtils.AdsManagerLogInfo("NativeFAN.java","HideNative", "Notify Event ADS_FINISHED");
		                	FAN.NotifyEvent(2, 4, m_adsLocation);
		                }
		                else
		                {
		                	JavaUtils.AdsManagerLogError("NativeFAN.java","HideNative", "Hide before load");
		                	JavaUtils.AdsManagerLogInfo("NativeFAN.java","HideNative", "Notify Event ADS_ERROR");
		             		FAN.NotifyEvent(2, 2, 100, m_adsLocation);
		                }
		                m_isShown = false;
                	}
                }
            };
    	
    	AdsManager.parentViewGroup.post(hide);
    }

	/**
	 * Runs synchronously and checks each field, so it can be called repeatedly. The layout is
	 * detached from its parent before its children are cleared and the references are dropped.
	 */
	public static void DistroyNative() {
        if(AdsManager.relativeLayout != null)
            AdsManager.relativeLayout.removeView(nativeAdLayout);
        if (nativeAdLayout != null) {
            nativeAdLayout.removeAllViews();
            nativeAdLayout = null;
        }
        
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
