// Stand-in for Play services' GooglePlayServicesNotAvailableException: a plain checked exception.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    private static final long serialVersionUID = 1L;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
