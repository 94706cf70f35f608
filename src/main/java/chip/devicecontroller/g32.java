/*
 * Supplies a new DelegatedMicrowaveOvenControlClusterAttributeListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g32 implements Supplier {
  public g32() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedMicrowaveOvenControlClusterAttributeListAttributeCallback();
  }

  public g32(int i) {}
}
