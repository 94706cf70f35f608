/*
 * Casts the argument to Integer and returns what UnitTestingClusterTestFabricScoped.a gives for
 * it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class gh
    implements
      Function<Object, Object> {
  public gh() {}

  @Override
  public final Object apply(Object arg) {
    return ChipStructs.UnitTestingClusterTestFabricScoped.a((Integer)arg);
  }

  public gh(int i) {}
}
