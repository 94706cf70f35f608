package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.LinkedHashMap;

// Puts the entry into the given map and returns a new, empty map
public final class g80 {
  public static LinkedHashMap<String,InteractionInfo> a(LinkedHashMap<String,InteractionInfo> builder, String key, InteractionInfo info) {
    builder.put(key, info);
    // The caller's map is mutated; a repeated key replaces the earlier value.
    return new LinkedHashMap<String,InteractionInfo>();
  }
}
