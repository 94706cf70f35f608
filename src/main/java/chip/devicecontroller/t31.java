/*
 * Supplies a new DelegatedAccessControlClusterAttributeListAttributeCallback on every get call, so
 * separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t31 implements Supplier<Object> {
  public t31() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedAccessControlClusterAttributeListAttributeCallback();
  }

  public t31(int i) {}
}
