/*
 * Nine anchors whose toInt values run 0 to 8 in declared order, so each number equals the
 * constant's ordinal.
 */
package com.solsatra.PublishingSDK;

/**
 * Banner anchors, numbered as JavaUtils.SetupLayoutParams reads them.
 */
public enum AdAlign
{
	TOP_LEFT(0),
	TOP_RIGHT(1),
	TOP_CENTER(2),
	BOTTOM_CENTER(3),
	BOTTOM_LEFT(4),
	BOTTOM_RIGHT(5),
	CENTER_RIGHT(6),
	CENTER_LEFT(7),
	CENTER(8);

	private final int Value;

	private AdAlign(int value)
	{
		this.Value = value;
	}

	public int toInt()
	{
		return this.Value;
	}
}
