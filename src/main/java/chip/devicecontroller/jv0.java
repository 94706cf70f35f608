/*
 * Supplier that creates a new ClusterInfoMapping.DelegatedActionsClusterEventListAttributeCallback
 * on every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jv0
    implements Supplier {
  public jv0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedActionsClusterEventListAttributeCallback();
  }

  public jv0(int i) {}
}
