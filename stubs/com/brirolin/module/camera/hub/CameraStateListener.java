// Stand-in for the camera SDK's relay of a camera's state changes to its interaction.
package com.brirolin.module.camera.hub;

import com.tg.data.media.OnICameraListener;

public class CameraStateListener implements OnICameraListener {
    private final CameraInteraction interaction;

    public CameraStateListener(CameraInteraction interaction) { this.interaction = interaction; }

    @Override
    public void receiveIOCtrlData(int type, byte[] data) {
        interaction.handleCameraIoCommand(type, data);
        for (OnICameraListener l : new java.util.ArrayList<>(interaction.listeners)) l.receiveIOCtrlData(type, data);
    }

    @Override
    public void receiveUpdateConnectStates(int state) {
        interaction.handleConnectState(state);
    }
}
