/*
 * Three availability states carried as integer codes 0, 1 and 2 in declaration order, converted in
 * both directions.
 */
package com.solsatra.PublishingSDK;

public enum MoreFreeGamesStatus {
	@SuppressWarnings("unused")
	NOT_AVAILABLE,
	@SuppressWarnings("unused")
	AVAILABLE,
	@SuppressWarnings("unused")
	AVAILABLE_WITH_NEW_GAMES;

	@SuppressWarnings("unused")
	public static MoreFreeGamesStatus fromInt(int value) {
		switch (value) {
			case 0:
				return NOT_AVAILABLE;
			case 1:
				return AVAILABLE;
			case 2:
				return AVAILABLE_WITH_NEW_GAMES;
		}
		// Any other value, such as 3 or -1, maps to NOT_AVAILABLE.
		return NOT_AVAILABLE;
	}

	@SuppressWarnings("unused")
	public static int toInt(MoreFreeGamesStatus _status) {
		switch (_status) {
			case NOT_AVAILABLE:
				return 0;
			case AVAILABLE:
				return 1;
			case AVAILABLE_WITH_NEW_GAMES:
				return 2;
		}
		return -1;
	}
}
