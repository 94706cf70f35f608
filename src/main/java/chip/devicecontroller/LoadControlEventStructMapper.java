/*
 * Wraps ChipStructs.DemandResponseLoadControlClusterLoadControlEventStruct.a as a Function: apply
 * casts the item to Integer, so another type throws ClassCastException, and returns a's result.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class LoadControlEventStructMapper implements Function {
  public LoadControlEventStructMapper() {}

  public LoadControlEventStructMapper(int i) {}

  @Override
  public final Object apply(Object item) {
    return ChipStructs.DemandResponseLoadControlClusterLoadControlEventStruct.a((Integer) item);
  }
}
