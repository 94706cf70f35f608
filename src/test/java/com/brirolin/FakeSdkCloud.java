package com.brirolin;

import com.brirolin.core.backend.service.api.CoreApiUrl;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The camera SDK's cloud for tests, on 127.0.0.1: every request gets the JSON answer given for its
 * path prefix, and is kept as "METHOD uri | Authorization | body". Opening it points the SDK's
 * requests (CoreApiUrl.TG_HOST) at it; closing puts the host back.
 */
public final class FakeSdkCloud implements AutoCloseable {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final String host = CoreApiUrl.TG_HOST;

    /** answers: path prefix, JSON answer, path prefix, JSON answer, ... */
    public FakeSdkCloud(String... answers) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (int i = 0; i < answers.length; i += 2) {
            answer(answers[i], answers[i + 1]);
        }
        server.start();
        CoreApiUrl.TG_HOST = url();
    }

    /** Adds the answer for one more path prefix, for answers that name this cloud's own address. */
    public void answer(String path, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " | "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        CoreApiUrl.TG_HOST = host;
    }
}
