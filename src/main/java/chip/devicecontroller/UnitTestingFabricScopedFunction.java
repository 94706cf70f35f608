/*
 * apply passes its argument, cast to Integer, to ChipStructs.UnitTestingClusterTestFabricScoped.c
 * and returns the result. A non-null non-Integer value throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class UnitTestingFabricScopedFunction implements Function {
  public UnitTestingFabricScopedFunction() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.UnitTestingClusterTestFabricScoped.c((Integer) value);
  }

  public UnitTestingFabricScopedFunction(int i) {}
}
