/*
 * Supplier that builds a new
 * ClusterInfoMapping.DelegatedOvenModeClusterAcceptedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k41
    implements Supplier {
  public k41() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOvenModeClusterAcceptedCommandListAttributeCallback();
  }

  public k41(int i) {}
}
