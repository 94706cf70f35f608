/*
 * Supplies a new DelegatedLowPowerClusterEventListAttributeCallback on each get, so each caller
 * receives a separate callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LowPowerEventListCallbackFactory implements Supplier<Object> {

  public LowPowerEventListCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLowPowerClusterEventListAttributeCallback();
  }

  public LowPowerEventListCallbackFactory(int i) {}
}
