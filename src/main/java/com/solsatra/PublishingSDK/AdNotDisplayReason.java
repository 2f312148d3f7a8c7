/*
 * Maps reason codes to the enum: 1 and 2 name their own cases, while 0 and any other int give
 * NO_AD_AVAILABLE.
 */
package com.solsatra.PublishingSDK;

public enum AdNotDisplayReason
{
	NO_AD_AVAILABLE, NO_CONNECTION, LOCATION_NOT_SET_UP;

	/**
	 * Unknown values map to NO_AD_AVAILABLE.
	 */
	public static AdNotDisplayReason fromInt(int reason)
	{
		switch (reason)
		{
			case 1: return NO_CONNECTION;
			case 2: return LOCATION_NOT_SET_UP;
			case 0:
			default: return NO_AD_AVAILABLE;
		}
	}
}
