package com.solsatra.PublishingSDK;

/**
 * The LocationStruct class maps an Ad location to its SDK location and Ad type.
 */
class LocationStruct
{
    public LocationStruct(String _adslocation, String _sdkLocation, int _adType)
    {
        this.adsLocation = _adslocation;
        this.sdkLocation = _sdkLocation;
        this.adType = _adType;
    }

    String adsLocation;
    String sdkLocation;
    /**
     * Set by the constructor but not final, so package code can reassign it.
     */
    int adType;
}
