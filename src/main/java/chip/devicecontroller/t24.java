/*
 * Supplies a new DelegatedMessagesClusterAttributeListAttributeCallback on every get call, so
 * separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t24 implements Supplier<Object> {
  public t24() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMessagesClusterAttributeListAttributeCallback();
  }

  public t24(int i) {}
}
