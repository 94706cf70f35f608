/*
 * Supplies a new DelegatedBooleanStateClusterGeneratedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument and holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanStateGeneratedCommandListCallbackSupplier implements Supplier {
  public BooleanStateGeneratedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanStateClusterGeneratedCommandListAttributeCallback();
  }

  public BooleanStateGeneratedCommandListCallbackSupplier(int i) {}
}
