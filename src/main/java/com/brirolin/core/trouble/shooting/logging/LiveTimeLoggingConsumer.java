/*
 * Hands each HttpResponse to LiveTimeLogging.onUploadResponse; it keeps no state, and the
 * constructor taking an int drops that value, so it behaves like the no-arg one.
 */
package com.brirolin.core.trouble.shooting.logging;

import androidx.core.util.Consumer;

import com.brirolin.core.backend.service.request.HttpResponse;

/**
 * Consumer for LiveTime logging.
 */
public final class LiveTimeLoggingConsumer implements Consumer<HttpResponse> {
    public LiveTimeLoggingConsumer() {}

    public LiveTimeLoggingConsumer(int ignored) {}

    @Override
    public void accept(HttpResponse response) {
        LiveTimeLogging.onUploadResponse(response);
    }
}
