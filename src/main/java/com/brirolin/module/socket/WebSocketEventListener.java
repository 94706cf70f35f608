/*
 * OkHttp WebSocketListener that turns socket lifecycle callbacks into SocketConnection state. On
 * open it marks the connection up, records the open time as lastPingTime, sets reconnectPending,
 * tells the RTC side "connect" and ends the connect tracking event. Text frames go to
 * dispatchSocketMessage. Binary frames are only logged. Closing, closed and failure callbacks mark
 * the connection down and tell the RTC side "disconnect", but only when the callback's socket is
 * still the connection's current one. OkHttp invokes these callbacks on its own threads, not the
 * main thread.
 */
package com.brirolin.module.socket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirolin.core.backend.service.ep.LogAppender;
import com.tg.appcommon.android.TGLog;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class WebSocketEventListener extends WebSocketListener {
    public final SocketConnection connection;

    public WebSocketEventListener(SocketConnection socketConnection) {
        this.connection = socketConnection;
    }

    @Override
    public final void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        super.onOpen(webSocket, response);
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onOpen] response:");
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onOpen]  |___ protocol: " + response.protocol());
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onOpen]  |___ code: " + response.code());
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onOpen]  |___ message: " + response.message());
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onOpen]  |___ url: " + response.request().url());
        this.connection.sendEventToRTC("connect");
        this.connection.lastPingTime = System.currentTimeMillis();
        this.connection.connected = true;
        // reconnectPending is set to true on every successful open.
        this.connection.reconnectPending = true;
        // Ends the "socket_connect" event with "connect". onFailure ends the same event with
        // "connect_error" instead.
        this.connection.trackEventEnd("socket_connect", "connect");
    }

    @Override
    public final void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString byteString) {
        super.onMessage(webSocket, byteString);
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onMessage] ByteString " + byteString.size());
    }

    @Override
    public final void onMessage(@NonNull WebSocket webSocket, @Nullable String string) {
        super.onMessage(webSocket, string);
        // A null text frame is ignored.
        if (string != null) {
            try {
                this.connection.dispatchSocketMessage(string);
            } catch (Throwable throwable) {
                TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onMessage] Error: " + throwable);
            }
        }

    }

    @Override
    public final void onClosed(@NonNull WebSocket webSocket, int code, @Nullable String reason) {
        super.onClosed(webSocket, code, reason);
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onClosed] ");
        // A socket that create() has already replaced no longer speaks for the connection.
        if (webSocket != this.connection.webSocket) return;
        this.connection.connected = false;
        // Only onClosed records "socket_disconnect". onClosing just marks the connection down, so
        // a remote close can send "disconnect" to the RTC side twice.
        this.connection.trackEventEnd("socket_disconnect", "disconnect");
        this.connection.sendEventToRTC("disconnect");
    }

    @Override
    public final void onClosing(@NonNull WebSocket webSocket, int code, @Nullable String reason) {
        super.onClosing(webSocket, code, reason);
        LogAppender.appendAndLog(new StringBuilder().append(this.connection.connectionTag()).append("[onClosing] ").append(code).append(", "), reason, "_Persistent_Websocket_");
        // A socket that create() has already replaced no longer speaks for the connection.
        if (webSocket != this.connection.webSocket) return;
        this.connection.connected = false;
        this.connection.sendEventToRTC("disconnect");
    }

    @Override
    public final void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable throwable, @Nullable Response response) {
        super.onFailure(webSocket, throwable, response);
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onFailure] ...");
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onFailure]  |___ exception: " + throwable);
        // DNS diagnosis runs before the identity check, so it also runs for sockets that have
        // already been replaced.
        this.connection.diagnoseDnsFailure(throwable);
        TGLog.i("_Persistent_Websocket_", this.connection.connectionTag() + "[onFailure]  |___ response: " + response);
        // A socket that create() has already replaced no longer speaks for the connection.
        if (webSocket != this.connection.webSocket) return;
        this.connection.connected = false;
        this.connection.trackEventEnd("socket_connect", "connect_error");
        this.connection.sendEventToRTC("disconnect");
    }
}
