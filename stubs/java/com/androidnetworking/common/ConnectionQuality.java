/*
 * Stand-in for the Fast Android Networking library, which no package registry here serves.
 * Written from the app's calls only; see README.md.
 */
package com.androidnetworking.common;

/**
 * Bandwidth classes, in kilobits per second, measured over the replies received.
 */
public enum ConnectionQuality {
    POOR(150),
    MODERATE(550),
    GOOD(2000),
    EXCELLENT(Integer.MAX_VALUE);

    final int maxKbps;

    ConnectionQuality(int maxKbps) {
        this.maxKbps = maxKbps;
    }

    static ConnectionQuality of(int kbps) {
        for (ConnectionQuality quality : values()) {
            if (kbps < quality.maxKbps) {
                return quality;
            }
        }
        return EXCELLENT;
    }
}
