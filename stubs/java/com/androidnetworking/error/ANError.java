/*
 * Stand-in for the Fast Android Networking library, which no package registry here serves.
 * Written from the app's calls only; see README.md.
 */
package com.androidnetworking.error;

/**
 * A failed request: errorCode is the HTTP status, or 0 when no reply was read.
 */
public class ANError extends Exception {
    private final int errorCode;
    private final String errorDetail;

    public ANError(int errorCode, String errorDetail) {
        super(errorDetail);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
