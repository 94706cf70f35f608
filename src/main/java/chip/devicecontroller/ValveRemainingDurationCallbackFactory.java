/*
 * Each get call builds a new
 * DelegatedValveConfigurationAndControlClusterRemainingDurationAttributeCallback, so callers never
 * share a single callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ValveRemainingDurationCallbackFactory implements Supplier<Object> {

  public ValveRemainingDurationCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterRemainingDurationAttributeCallback();
  }

  public ValveRemainingDurationCallbackFactory(int i) {}
}
