package com.solvano.nexonapp.server;

public interface ConmmonResponseListener {
    Void onResponse(String response);
}
