// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.helper;

import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times each chat event, from the client's start to the server's answer, and logs the figures
 * when the server ends the event.
 */
public class ChatMetricsHelper {
    private static final String TAG = "ai_stream_ChatMetrics";

    /** One event's figures. */
    static final class Metrics {
        String sessionId;
        String solutionCode;
        long clientStart;
        long clientEnd;
        long serverStart;
        long audioSendStart;
        long audioReceived;
        int textReceived;
    }

    private static final Map<String, Metrics> EVENTS = new ConcurrentHashMap<>();

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    public static void startClientEvent(String eventId, String sessionId, String solutionCode) {
        Metrics metrics = new Metrics();
        metrics.sessionId = sessionId;
        metrics.solutionCode = solutionCode;
        metrics.clientStart = now();
        EVENTS.put(eventId, metrics);
    }

    public static void clientEventEnd(String eventId) {
        Metrics metrics = EVENTS.get(eventId);
        if (metrics != null) {
            metrics.clientEnd = now();
        }
    }

    public static void serverEventStart(String eventId) {
        Metrics metrics = EVENTS.get(eventId);
        if (metrics != null) {
            metrics.serverStart = now();
        }
    }

    public static void serverEventEnd(String eventId) {
        Metrics metrics = EVENTS.remove(eventId);
        if (metrics != null) {
            long end = now();
            Log.i(TAG, "event " + eventId + " (" + metrics.solutionCode + "): answer after "
                    + (metrics.serverStart > 0 ? metrics.serverStart - Math.max(metrics.clientEnd, metrics.clientStart) : -1)
                    + " ms, total " + (end - metrics.clientStart) + " ms, audio received " + metrics.audioReceived
                    + " bytes, text received " + metrics.textReceived + " chars");
        }
    }

    public static void removeMetrics(String eventId) {
        EVENTS.remove(eventId);
    }

    public static void removeMetricsBySessionId(String sessionId) {
        EVENTS.values().removeIf(metrics -> sessionId.equals(metrics.sessionId));
    }

    public static void clearAllMetrics() {
        EVENTS.clear();
    }

    public static void audioSendStart(String sessionId, int length) {
        for (Metrics metrics : EVENTS.values()) {
            if (sessionId.equals(metrics.sessionId) && metrics.audioSendStart == 0) {
                metrics.audioSendStart = now();
            }
        }
    }

    public static void audioReceive(List<String> sessionIds, int length) {
        for (Metrics metrics : EVENTS.values()) {
            if (sessionIds != null && sessionIds.contains(metrics.sessionId)) {
                metrics.audioReceived += length;
            }
        }
    }

    public static void textReceive(List<String> sessionIds, String text) {
        for (Metrics metrics : EVENTS.values()) {
            if (sessionIds != null && sessionIds.contains(metrics.sessionId)) {
                metrics.textReceived += text.length();
            }
        }
    }
}
