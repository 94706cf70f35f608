/*
 * Builds a new DelegatedFaultInjectionClusterGeneratedCommandListAttributeCallback on each get
 * call, so callers never receive a shared callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class FaultInjectionCommandListCallbackFactory implements Supplier<Object> {

  public FaultInjectionCommandListCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFaultInjectionClusterGeneratedCommandListAttributeCallback();
  }

  public FaultInjectionCommandListCallbackFactory(int i) {}
}
