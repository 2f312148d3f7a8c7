package com.solsatra.PublishingSDK;

public enum AdAvailableStatus
{
	NOT_AVAILABLE, AVAILABLE;

	/**
	 * 1 is available; any other value is not.
	 */
	public static AdAvailableStatus fromInt(int status)
	{
		return status == 1 ? AVAILABLE : NOT_AVAILABLE;
	}
}
