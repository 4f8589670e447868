/*
 * Callback that receives response text; its Void return type allows only null.
 */
package com.solvano.nexonapp.server;

public interface CommonResponseListener {
    Void onResponse(String response);
}
