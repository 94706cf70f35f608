/*
 * Casts the input to Integer and returns the result of RvcRunModeClusterModeTagStruct.a; other
 * types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class of implements Function {
  public of() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.RvcRunModeClusterModeTagStruct.a((Integer) value);
  }

  public of(int i) {}
}
