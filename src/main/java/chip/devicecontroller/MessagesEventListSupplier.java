/*
 * Supplies a new ClusterInfoMapping.DelegatedMessagesClusterEventListAttributeCallback on each get
 * call, so two callers never receive the same callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MessagesEventListSupplier implements Supplier {
  public MessagesEventListSupplier() {}

  public MessagesEventListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMessagesClusterEventListAttributeCallback();
  }
}
