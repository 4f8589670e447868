/*
 * Holds only a private log tag constant and has no behavior.
 */
package com.solvano.nexonapp.server;

public class NetworkingRequest {
    private static final String TAG = "TAG";
}
