package com.solsatra.PublishingSDK;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * The leading 2 in each event matches the native events sent from NativeFAN. Events carry the
 * location of the latest LoadNative.
 */
class NativeFANListener implements AdListener {
    
	/**
	 * error may be null. Even then the current ad is destroyed and an error with detail 0 is still
	 * reported.
	 */
	public void onError(Ad ad, AdError error) {
		if(error!=null)
        {
            JavaUtils.AdsManagerLogError("NativeFANListener.java","onError" ,"Ad failed to load with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
            // Report the internal error
            FAN.ReportInternalError(2,error.getErrorCode());
        }
        // Destroy any previous cached FAN Native ad
        NativeFAN.DistroyNative();
        // Call the ads manager callback error method
        JavaUtils.AdsManagerLogInfo("NativeFANListener.java","onError","Notify Event ADS_ERROR");
        FAN.NotifyEvent(2, 2, 0, NativeFAN.m_adsLocation); // 0 is just an undefined version of the error type code
    }

    /**
     * Loading does not display anything; ShowNative must be called separately.
     */
    public void onAdLoaded(Ad ad)
    {
    	JavaUtils.AdsManagerLogInfo("NativeFANListener.java","onAdLoaded", "Notify Event ADS_LOADED");
        FAN.NotifyEvent(2,0, NativeFAN.m_adsLocation);
    }

    public void onAdClicked(Ad ad)
    {
    	JavaUtils.AdsManagerLogInfo("NativeFANListener.java","onAdClicked", " Nofity Event ADS_CLICKED");
        FAN.NotifyEvent(2,3, NativeFAN.m_adsLocation);
    }

    public void onLoggingImpression(Ad ad)
    {
    	JavaUtils.AdsManagerLogInfo("NativeFAN.java","onLoggingImpression", "");
    }
}
