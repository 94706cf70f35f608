/*
 * Puts responseVal into pathMap under a new CommandResponseInfo built from key and label, keeping
 * LinkedHashMap insertion order.
 */
package chip.devicecontroller;

import chip.clusterinfo.CommandResponseInfo;

import java.util.LinkedHashMap;

public final class i80 {
  public static void a(
      String key,
      String label,
      LinkedHashMap pathMap,
      Long responseVal) {
    pathMap.put(new CommandResponseInfo(key, label), responseVal);
  }
}
