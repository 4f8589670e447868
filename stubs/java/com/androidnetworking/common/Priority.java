/*
 * Stand-in for the Fast Android Networking library, which no package registry here serves.
 * Written from the app's calls only; see README.md.
 */
package com.androidnetworking.common;

/**
 * The priority of the thread that runs a request.
 */
public enum Priority {
    MEDIUM(Thread.NORM_PRIORITY),
    HIGH(Thread.MAX_PRIORITY - 1);

    final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
