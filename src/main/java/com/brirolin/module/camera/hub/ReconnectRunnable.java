package com.brirolin.module.camera.hub;

/**
 * Posted by handleConnectState as a delayed retry; it passes false to doConnect, so it always
 * calls camera.connect() on the main looper.
 */
public final class ReconnectRunnable implements Runnable {
	public final CameraInteraction interaction;

	public ReconnectRunnable(CameraInteraction interaction) {
		this.interaction = interaction;
	}

	@Override
	public final void run() {
		interaction.doConnect(false);
	}
}
