/*
 * Static helper that stores value in map under a new CommandResponseInfo key built from name and
 * type.
 */
package chip.devicecontroller;

import chip.clusterinfo.CommandResponseInfo;

import java.util.LinkedHashMap;

public final class j80 {
  public static void a(String name, String type, LinkedHashMap map, Integer value) {
    map.put(new CommandResponseInfo(name, type), value);
  }
}
