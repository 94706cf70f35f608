/*
 * Supplies a new event list attribute callback for the boolean state cluster on each get, and
 * keeps no fields between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanStateEventListSupplier implements Supplier {
  public BooleanStateEventListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanStateClusterEventListAttributeCallback();
  }

  public BooleanStateEventListSupplier(int i) {}
}
