/*
 * Casts the item to DemandResponseLoadControlClusterHeatingSourceControlStruct and returns its
 * encodeTlv result; a null item throws NullPointerException, another type ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class g5 implements Function {
  public g5() {}

  @Override
  public Object apply(Object item) {
    return ((ChipStructs.DemandResponseLoadControlClusterHeatingSourceControlStruct) item)
        .encodeTlv();
  }

  public g5(int i) {}
}
