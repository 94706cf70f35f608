/*
 * Builds a fresh DelegatedTargetNavigatorClusterEventListAttributeCallback on each get call, so
 * callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mb3 implements Supplier {
  public mb3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTargetNavigatorClusterEventListAttributeCallback();
  }

  public mb3(int i) {}
}
