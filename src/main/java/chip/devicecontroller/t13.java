/*
 * Supplies a new DelegatedIdentifyClusterAttributeListAttributeCallback on every get call, so
 * separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t13 implements Supplier<Object> {
  public t13() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIdentifyClusterAttributeListAttributeCallback();
  }

  public t13(int i) {}
}
