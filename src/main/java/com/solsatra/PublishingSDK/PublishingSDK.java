package com.solsatra.PublishingSDK;

import android.app.Activity;
import android.media.AudioManager;
import android.view.ViewGroup;

/**
 * Single-instance facade over the native library. After Close, every instance method only reports
 * SDK_IS_CLOSED to the listener.
 */
public class PublishingSDK
{
  // Private static members
  static PublishingSDK instance = null;
  
  private static boolean nativeLibraryLoaded = false;
  
  // Private members
  PublishingListener listener = null;
  boolean isClosed = false;
 
  // Private constructor
  private PublishingSDK(PublishingListener listener)
  {
    this.listener = listener;
  }
  
  // Public static methods
  // - Create instance of this class
  public static PublishingSDK CreateInstance(String appID, String sdkKey,
                                             GameLanguage gameLanguage,
                                             boolean testMode,
                                             PublishingListener listener)
  {
    // Every failure returns null. A second call also returns null, with no error callback, rather
    // than the existing instance.
    PublishingSDK CreatedInstance = null;
    
    // Check if instance already created
    if(PublishingSDK.instance != null)
      return CreatedInstance;
    // Check parameters, the Utils activity and view must be set before this method 
    if (appID == null || appID.isEmpty() ||
        sdkKey == null ||
        listener == null ||
        Utils.getActivity() == null ||
        Utils.getView() == null)
    {
      // Error invalid parameters
      if (listener != null)
        listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "");
      
      // With a null listener there is no way to report, so the caller only sees null.
      return CreatedInstance;
    }
    
    // Load native library
    if (!LoadNativeLibrary())
    {
      // Error loading native library
      listener.OnError(SDKErrorCode.ERROR_LOADING_NATIVE_LIBRARY, "");
      
      return CreatedInstance;
    }
    
    // Native init method
    if (nativeInit(appID, sdkKey, GameLanguage.toInt(gameLanguage), testMode))
    {
      // Create the concrete instance
      PublishingSDK.instance = new PublishingSDK(listener);
      // instance is set only when nativeInit succeeds. If nativeInit returns false, no error
      // reaches the listener, and a later call may retry.
      CreatedInstance = PublishingSDK.instance;
    }
    
    return CreatedInstance;
  }
  
  // Private static methods
  private static boolean LoadNativeLibrary()
  {
    // The library is loaded once per process. After a failure the flag stays false, so the next
    // CreateInstance tries again.
    if (!PublishingSDK.nativeLibraryLoaded)
    {
      // UnsatisfiedLinkError is an Error, not an Exception, so it must be caught by name.
      try
      {
        System.loadLibrary("PublishingSDK");
      } catch (Exception | UnsatisfiedLinkError ex)
      {
        // Error load native library
        return false;
      }
      
      PublishingSDK.nativeLibraryLoaded = true;
    }

    return true;
  }

   // Native methods, implemented in native library
  private static native boolean nativeInit(String appID, String sdkKey, int gameLanguage, boolean testMode);
  /**
   * Instance methods reach these only through an instance, which exists only after the library
   * loaded.
   */
  private static native void nativeShowBanner(String gravity, int marginX, int marginY, int attachTo);
  private static native void nativeShowInterstitial(String location);
  private static native void nativeShowIncentivizedAd(String location);
  private static native void nativeCheckIncentivizedAdAvailable(String location);
  private static native void nativeHideBanner();
  private static native void nativePause();
  private static native void nativeResume();
  private static native boolean nativeOnBackPressed();
  private static native void nativeSetGameLanguage(int language);
  private static native void nativeSendPurchaseEvent(String item_id, int purchaseAction, float price, String currency);
  private static native void nativeShowMoreFreeGames();
  private static native void nativeClose();
  
  // Public methods
  // - Show banner add
  public void ShowBanner(String gravity, int marginX, int marginY, AdAlign attachTo)
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    // Parameters check
    if (gravity == null || gravity.isEmpty())
    {
      listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "Invalid location");
      
      return;
    }
    
    // attachTo must be non-null; only gravity is checked.
    nativeShowBanner(gravity, marginX, marginY, attachTo.toInt());
  }
  
  // - Show interstitial add
  public void ShowInterstitial(String location)
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    // Parameters check
    if (location == null || location.isEmpty())
    {
      listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "Invalid location");
      
      return;
    }
    
    nativeShowInterstitial(location);
  }
  
  // - Show incentivized add
  public void ShowIncentivizedAd(String location)
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    // Parameters check
    if (location == null || location.isEmpty())
    {
      listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "Invalid location");
      
      return;
    }
    
    nativeShowIncentivizedAd(location);
  }
  
  // - Check if incentivized add is available on location
  public void CheckIncentivizedAdAvailable(String location)
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    // Parameters check
    if (location == null || location.isEmpty())
    {
      listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "Invalid location");
      
      return;
    }
    
    nativeCheckIncentivizedAdAvailable(location);
  }
  
  // - Hide banner add
  public void HideBanner()
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    
    nativeHideBanner();
  }
  
  // - Pause
  public void Pause()
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    
    nativePause();
  }
  
  // - Resume
  public void Resume()
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    
    nativeResume();
  }
  
  // - On back pressed
  public boolean OnBackPressed()
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return false;
    }
    
    // When closed this returns false, as if the press was not handled.
    return nativeOnBackPressed();
  }
  
  // - Set game language
  public void SetGameLanguage(GameLanguage language)
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    
    nativeSetGameLanguage(GameLanguage.toInt(language));
  }
  
  // - Send purchase event
  public void SendPurchaseEvent(String item_id, PurchaseAction purchaseAction, float price, String currency)
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    // Parameters check
    if (item_id == null || item_id.isEmpty())
    {
      listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "Invalid contentID");
      
      return;
    }
    
    // purchaseAction must be non-null. currency and price are not checked.
    nativeSendPurchaseEvent(item_id, purchaseAction.toInt(), price, currency);
  }
  
  // - Show more free games
  public void ShowMoreFreeGames()
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    
    nativeShowMoreFreeGames();
  }
  
  // - Close the SDK
  public void Close()
  {
    // Check if SDK is closed
    if (isClosed)
    {
      listener.OnError(SDKErrorCode.SDK_IS_CLOSED, "");
      
      return;
    }
    
    // The flag is set before nativeClose, so a second Close is reported as an error.
    // CreateInstance still refuses because instance stays set.
    isClosed = true;
    
    nativeClose();
  }
  
  // Optional - Change current activity
	public static void SetCurrentActivity(Activity activity)
	{
		// This is static and usable before CreateInstance. A null activity is reported only once
		// an instance with a listener exists.
		if (activity == null)
    {
			if (instance != null && instance.listener != null)
      {
				instance.listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "Invalid activity");
      }
		}
    else 
    {
			Utils.setActivity(activity);
			// Volume keys then adjust the music stream while this activity is in front.
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			AdsManager.SetActivity(activity);
		}
	}
  
  // Optional - Change current view
  public static void SetCurrentView(ViewGroup view)
	{
		if (view == null)
    {
			if (instance != null && instance.listener != null)
      {
				instance.listener.OnError(SDKErrorCode.INVALID_PARAMETERS, "Invalid view");
      }
		}
    else 
    {
			// CreateInstance requires Utils.getView(), so setting it here satisfies that check.
			Utils.setView(view);
			AdsManager.SetView(view);
		}
	}
}
