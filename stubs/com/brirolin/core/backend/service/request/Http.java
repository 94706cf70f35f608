// Stand-in for the IoT SDK's HTTP entry point: hands out request builders and keeps the request listener.
package com.brirolin.core.backend.service.request;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

public final class Http {
    /** Told of each finished request: its path and a JSON summary. */
    public static Consumer<Pair<String, String>> onRequestListener;
    /** Kept as set; no request here reads it. */
    public static boolean enableCompatibilityMode;

    private Http() {}

    public static HttpRequest.Builder build() { return new HttpRequest.Builder(); }

    public static HttpRequest.Builder create() { return new HttpRequest.Builder(); }

    public static void setEnableCompatibilityMode(boolean enable) { enableCompatibilityMode = enable; }

    public static void setOnRequestListener(Consumer<Pair<String, String>> listener) { onRequestListener = listener; }
}
