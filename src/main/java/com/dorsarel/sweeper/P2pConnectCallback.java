/*
 * Handles the result of a P2P connection attempt for a SweeperController and clears its connecting
 * flag in both cases. On failure it tears the P2P session down. On success it opens the channel
 * only when the controller marks the network online, and otherwise tears the session down.
 */
package com.dorsarel.sweeper;

import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;

public class P2pConnectCallback implements SweeperP2PCallback {
    public final SweeperController owner;

    public P2pConnectCallback(SweeperController controller) {
        this.owner = controller;
    }

    @Override
    public void onFailure(int i) {
        this.owner.deviceConnecting = false;
        owner.logValues("connectDeviceByP2P onFailure:", i);
        this.owner.destroyP2P();
    }

    @Override
    public void onSuccess() {
        this.owner.deviceConnecting = false;
        this.owner.p2pRequested = true;
        this.owner.logRaw("connectDeviceByP2P onSuccess");
        SweeperController controller = this.owner;
        if (controller.networkOnline) {
            controller.openP2PChannel();
            return;
        }
        controller.destroyP2P();
    }
}
