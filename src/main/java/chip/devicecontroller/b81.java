/*
 * Supplies a new DelegatedProxyDiscoveryClusterAcceptedCommandListAttributeCallback on every get
 * call; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b81 implements Supplier<Object> {
  public b81() {}

  public b81(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedProxyDiscoveryClusterAcceptedCommandListAttributeCallback();
  }
}
