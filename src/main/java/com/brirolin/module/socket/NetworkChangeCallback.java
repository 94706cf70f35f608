/*
 * Listens for platform network changes and feeds network capabilities into the owning
 * SocketConnection through checkNetworkCapabilities. A capability change reports the capabilities
 * of the network that changed. A lost network is not reported directly: the callback looks up
 * whichever network is active now and reports that network's capabilities.
 */
package com.brirolin.module.socket;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final SocketConnection connection;
    public final ConnectivityManager connectivityManager;

    public NetworkChangeCallback(SocketConnection socketConnection, ConnectivityManager connectivityManager) {
        this.connection = socketConnection;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        this.connection.checkNetworkCapabilities(networkCapabilities);
    }

    @Override
    public final void onLost(@NonNull Network network) {
        super.onLost(network);
        // If no network is active after the loss, nothing is reported. The capabilities lookup
        // returns null for a network the platform no longer knows, and that value is passed on as
        // is.
        if (this.connectivityManager != null) {
            Network activeNetwork = this.connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
                this.connection.checkNetworkCapabilities(networkCapabilities);
            }
        }
    }
}
