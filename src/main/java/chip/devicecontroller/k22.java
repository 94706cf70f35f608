/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedKeypadInputClusterAttributeListAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k22
    implements Supplier {
  public k22() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedKeypadInputClusterAttributeListAttributeCallback();
  }

  public k22(int i) {}
}
