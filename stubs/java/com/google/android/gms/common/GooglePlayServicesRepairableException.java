// Stand-in for Play services' GooglePlayServicesRepairableException: a checked exception with a status code.
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
