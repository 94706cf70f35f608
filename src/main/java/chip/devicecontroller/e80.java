package chip.devicecontroller;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A repeated key overwrites the inner map stored earlier in root.
 */
public final class e80 {
  // Stores the inner map under the key and returns a fresh map for the next entry.
  public static LinkedHashMap a(HashMap root, String key, LinkedHashMap inner){ root.put(key, inner); return new LinkedHashMap<>(); }
}
