/*
 * Supplier creating a fresh DelegatedTargetNavigatorClusterAcceptedCommandListAttributeCallback on
 * each get(); the int constructor takes an argument it does not use.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kb3 implements Supplier {
  public kb3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTargetNavigatorClusterAcceptedCommandListAttributeCallback();
  }

  public kb3(int i) {}
}
