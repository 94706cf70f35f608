/*
 * Creates a fresh delegated callback for the switch cluster's event list attribute whenever get is
 * called.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class SwitchEventListCallbackSupplier
    implements Supplier<Object> {
  public SwitchEventListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedSwitchClusterEventListAttributeCallback();
  }

  public SwitchEventListCallbackSupplier(int i) {}
}
