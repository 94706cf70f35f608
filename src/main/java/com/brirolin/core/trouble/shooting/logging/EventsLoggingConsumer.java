/*
 * Passes every HttpResponse it receives straight to EventsLogging.onResponse; the int constructor
 * argument is discarded, so both constructors build the same stateless object.
 */
package com.brirolin.core.trouble.shooting.logging;

import androidx.core.util.Consumer;

import com.brirolin.core.backend.service.request.HttpResponse;

/**
 * Consumer for Events logging.
 */
public final class EventsLoggingConsumer implements Consumer<HttpResponse> {
    public EventsLoggingConsumer() {}

    public EventsLoggingConsumer(int ignored) {}

    @Override
    public void accept(HttpResponse response) {
        EventsLogging.onResponse(response);
    }
}
