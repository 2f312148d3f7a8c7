package com.solsatra.PublishingSDK;

public enum SDKErrorCode
{
ERROR_LOADING_NATIVE_LIBRARY,
SDK_NOT_READY,
INVALID_PARAMETERS, // invalid parameters given to Initialise , invalid adlocation string
SDK_IS_CLOSED; // this error will appear when trying a to call a method after the SDK has been closed with the close method
  
  /**
   * Codes 0 to 3 follow declaration order. Any other value maps to SDK_IS_CLOSED.
   */
  public static SDKErrorCode fromInt(int i)
  {
    SDKErrorCode sdkErrorCode;
    
    switch(i)
    {
      case 0: sdkErrorCode = ERROR_LOADING_NATIVE_LIBRARY; break;
      case 1: sdkErrorCode = SDK_NOT_READY; break;
      case 2: sdkErrorCode = INVALID_PARAMETERS; break;
      case 3: sdkErrorCode = SDK_IS_CLOSED; break;
      default: sdkErrorCode = SDK_IS_CLOSED;
    }
    
    return sdkErrorCode;
  }
  
  /**
   * For non-null input -1 is unreachable. A null argument throws when the switch runs.
   */
  public static int toInt(SDKErrorCode sdkErrorCode)
  {
    int i;
    
    switch(sdkErrorCode)
    {
      case ERROR_LOADING_NATIVE_LIBRARY: i = 0; break;
      case SDK_NOT_READY: i = 1; break;
      case INVALID_PARAMETERS: i = 2; break;
      case SDK_IS_CLOSED: i = 3; break;
      default: i = -1;
    }
    
    return i;
  }
}
