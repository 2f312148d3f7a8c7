package com.solsatra.PublishingSDK;

public enum AdType
{
	BANNER, INTERSTITIAL, NATIVE, INCENTIVIZED;

	/**
	 * The numbers the ad adapters send: 0 banner, 1 interstitial, 2 native, 3 incentivized.
	 * Unknown values map to INTERSTITIAL.
	 */
	public static AdType fromInt(int type)
	{
		switch (type)
		{
			case 0: return BANNER;
			case 2: return NATIVE;
			case 3: return INCENTIVIZED;
			case 1:
			default: return INTERSTITIAL;
		}
	}
}
