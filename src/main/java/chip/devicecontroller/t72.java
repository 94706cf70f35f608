/*
 * Supplies a new DelegatedOtaSoftwareUpdateRequestorClusterGeneratedCommandListAttributeCallback
 * on every get call, so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t72 implements Supplier<Object> {
  public t72() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOtaSoftwareUpdateRequestorClusterGeneratedCommandListAttributeCallback();
  }

  public t72(int i) {}
}
