/*
 * Builds a fresh DelegatedOperationalStateClusterAcceptedCommandListAttributeCallback on each get
 * call, so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ma1 implements Supplier {
  public ma1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOperationalStateClusterAcceptedCommandListAttributeCallback();
  }

  public ma1(int i) {}
}
