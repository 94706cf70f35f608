// Stand-in for the camera SDK's table of signalling commands by message type.
package com.brirolin.module.camera.webrtc.command;

import java.util.HashMap;
import java.util.Map;

public class Commands {
    private final Map<String, Command> commands = new HashMap<>();

    public Commands() {
        commands.put("offer", new SetRemoteDescription());
        commands.put("answer", new SetRemoteDescription());
        commands.put("candidate", new AddIceCandidate());
    }

    public Command get(String type) { return commands.get(type); }
}
