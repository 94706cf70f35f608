/*
 * Binds a native socket, given as a raw int file descriptor, to one particular Android Network,
 * and offers static helpers that search ConnectivityManager for a suitable network. One
 * process-wide instance is reached through getInstance(). init() must run first to supply an
 * INetworkProvider that turns a network handle into a Network; until then bindNetwork only logs
 * and returns. init() also sets a static ILogProvider that every log call, static or not, uses
 * before falling back to android.util.Log.
 */
package com.calverex.smart.android.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

public class ThingNetworkBinder {
    private static final String TAG = "_ThingNetwork_bind_";

    /**
     * Turns the long handle passed to bindNetwork into a Network. Returning null makes bindNetwork
     * skip the bind.
     */
    public interface INetworkProvider{
        Network getNetworkByHandle(long handle);
    }

    private INetworkProvider networkBindProvider;

    /**
     * The JVM creates the instance when Holder is first initialised, which normally happens on the
     * first getInstance() call, and it does so only once.
     */
    public static class Holder{
        static ThingNetworkBinder instance = new ThingNetworkBinder();

        private Holder() {}
    }

    /**
     * Static, so the provider passed to init() also routes logging for the static finder methods.
     */
    private static ILogProvider logProvider;

    public interface ILogProvider {
        void e(String TAG, String message);

        void i(String TAG, String message);
    }

    private static void logInfo(String message){
        if (logProvider != null){
            logProvider.i(TAG,message);
        }else {
            Log.i(TAG, message);
        }
    }

    private static void logError(String message){
        if (logProvider != null){
            logProvider.e(TAG,message);
        }else {
            Log.e(TAG, message);
        }
    }

    public static ThingNetworkBinder getInstance() {
        return Holder.instance;
    }

    /**
     * A second call replaces the existing provider and only logs an error. Passing null for the
     * log provider brings back the Log fallback. Passing null for the network provider makes later
     * bindNetwork calls do nothing.
     */
    public void init(@Nullable INetworkProvider networkBindProvider,@Nullable ILogProvider logProvider){
        if (this.networkBindProvider != null){
            logError("BindProvider already exist");
        }

        this.networkBindProvider = networkBindProvider;

        ThingNetworkBinder.logProvider = logProvider;
    }

    /**
     * Network.bindSocket takes a FileDescriptor, so the raw fd is written by reflection into
     * FileDescriptor's private "descriptor" field. Any exception, whether from the reflection or
     * from bindSocket, is only printed, so the caller gets no sign that binding failed.
     */
    public void bindNetwork(long networkHandle,int fd){
        if (networkBindProvider == null){
            logInfo("No network provider exist");
            return;
        }

        Network network = networkBindProvider.getNetworkByHandle(networkHandle);

        if (network == null){
            logInfo("Can't provide available network");
            return;
        }

        FileDescriptor descriptor = new FileDescriptor();
        try {
            Field field = FileDescriptor.class.getDeclaredField("descriptor");
            field.setAccessible(true);
            field.setInt(descriptor,fd);
            network.bindSocket(descriptor);
            logInfo("Bind " + fd + " success.");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ThingNetworkBinder(){}

    /**
     * Scans all networks in order and returns the first one whose handle equals networkHandle, or
     * null when none matches. Every candidate is logged at error level.
     */
    public static Network findNetworkByHandle(Context context, long networkHandle) {
        logError( "start find network by handle " + networkHandle);
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : connectivityManager.getAllNetworks()) {
            logError( "find networkHandle " + network.getNetworkHandle() + ": " + network.toString());
            if (network.getNetworkHandle() == networkHandle) {
                return network;
            }
        }
        return null;
    }

    /**
     * Returns a network that has the internet capability, is validated, and is either Ethernet or
     * Wi-Fi on a frequency strictly between 2400 and 2500 MHz. For example, 2412 qualifies and
     * 5180 does not. Below Android Q it returns null without scanning, because getTransportInfo is
     * not available there.
     */
    public static Network findEthernetOr24GhzFrequency(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)){
                // Ethernet is accepted at once. The Wi-Fi frequency check runs only when the
                // network is not Ethernet.
                boolean result = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                if (!result && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                    TransportInfo transportInfo = networkCapabilities.getTransportInfo();

                    if (transportInfo instanceof WifiInfo) {
                        WifiInfo wifiInfo = (WifiInfo) transportInfo;
                        result = wifiInfo.getFrequency() > 2400 && wifiInfo.getFrequency() < 2500;
                    }
                }

                if (result){
                    // If the first network that matches is the one already bound to the process,
                    // the method returns null rather than going on to later networks.
                    Network defaultNetwork = connectivityManager.getBoundNetworkForProcess();
                    // default network can't bind to a specific number(fd), only a specific network address can work.
                    if (defaultNetwork != null && defaultNetwork.equals(network)) {
                        return null;
                    }
                    return network;
                }
            }
        }
        return null;
    }

}
