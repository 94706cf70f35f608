/*
 * Supplies a new DelegatedMediaInputClusterAttributeListAttributeCallback on every get call; the
 * int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g51 implements Supplier {
  public g51() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedMediaInputClusterAttributeListAttributeCallback();
  }

  public g51(int i) {}
}
