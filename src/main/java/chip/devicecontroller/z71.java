/*
 * Creates a new DelegatedProxyDiscoveryClusterGeneratedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z71 implements Supplier {
  public z71() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedProxyDiscoveryClusterGeneratedCommandListAttributeCallback();
  }

  public z71(int i) {}
}
