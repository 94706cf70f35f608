/*
 * Static helper that stores value in callbacksMap under a new CommandResponseInfo built from the
 * cluster and command names; LinkedHashMap keeps entries in insertion order.
 */
package chip.devicecontroller;

import chip.clusterinfo.CommandResponseInfo;

import java.util.LinkedHashMap;
import java.util.Optional;

public final class k80 {
  public static void a(
      String cluster,
      String command,
      LinkedHashMap callbacksMap,
      Optional value) {
    callbacksMap.put(new CommandResponseInfo(cluster, command), value);
  }
}
