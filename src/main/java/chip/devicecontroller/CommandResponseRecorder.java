package chip.devicecontroller;

import chip.clusterinfo.CommandResponseInfo;

import java.util.LinkedHashMap;

/**
 * Shared helper to record command response values into a LinkedHashMap.
 */
public final class CommandResponseRecorder {
  public static void putResponse(
      String clusterName, String commandName,
      LinkedHashMap results, Float value) {
    // An equal key replaces the old value but keeps its original insertion position.
    results.put(new CommandResponseInfo(clusterName, commandName), value);
  }
}
