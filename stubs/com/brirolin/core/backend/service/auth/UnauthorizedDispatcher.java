// Stand-in for the IoT SDK's dispatcher of "unauthorized" answers to the one listener set.
package com.brirolin.core.backend.service.auth;

public final class UnauthorizedDispatcher {
    public interface Listener {
        void onUnauthorized(int code, String message);
    }

    private static Listener listener;

    private UnauthorizedDispatcher() {}

    public static void setListener(Listener l) { listener = l; }

    public static void unauthorized(int code, String message) {
        if (listener != null) listener.onUnauthorized(code, message);
    }
}
