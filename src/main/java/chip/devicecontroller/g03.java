/*
 * Returns a fresh DelegatedIcdManagementClusterRegisteredClientsAttributeCallback from each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g03 implements Supplier {
  public g03() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIcdManagementClusterRegisteredClientsAttributeCallback();
  }

  public g03(int i) {}
}
