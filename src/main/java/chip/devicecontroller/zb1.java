/*
 * Creates a new DelegatedBinaryInputBasicClusterAttributeListAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zb1 implements Supplier {
  public zb1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBinaryInputBasicClusterAttributeListAttributeCallback();
  }

  public zb1(int i) {}
}
