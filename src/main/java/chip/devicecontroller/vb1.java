/*
 * Supplier that builds a new DelegatedBinaryInputBasicClusterAcceptedCommandListAttributeCallback
 * on every get call, so callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vb1 implements Supplier<Object> {
  public vb1() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedBinaryInputBasicClusterAcceptedCommandListAttributeCallback();
  }

  // The argument is ignored.
  public vb1(int ignored) {}
}
