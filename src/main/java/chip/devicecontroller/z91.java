/*
 * Creates a new DelegatedFaultInjectionClusterAcceptedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z91 implements Supplier {
  public z91() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFaultInjectionClusterAcceptedCommandListAttributeCallback();
  }

  public z91(int i) {}
}
