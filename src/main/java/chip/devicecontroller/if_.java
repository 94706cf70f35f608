/*
 * Casts the value to Integer and returns RvcCleanModeClusterModeTagStruct.a of it; other types
 * throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class if_
    implements Function {
  public if_() {}

  // The int argument is unused.
  public if_(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.RvcCleanModeClusterModeTagStruct.a((Integer) value);
  }
}
