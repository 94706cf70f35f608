/*
 * Supplies a new DelegatedMessagesClusterActiveMessageIDsAttributeCallback on every get call, so
 * callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b34 implements Supplier {
  public b34() {}

  public b34(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMessagesClusterActiveMessageIDsAttributeCallback();
  }
}
