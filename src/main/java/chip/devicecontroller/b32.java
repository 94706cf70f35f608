/*
 * Supplies a new DelegatedMicrowaveOvenControlClusterAcceptedCommandListAttributeCallback on every
 * get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b32 implements Supplier {
  public b32() {}

  public b32(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMicrowaveOvenControlClusterAcceptedCommandListAttributeCallback();
  }
}
