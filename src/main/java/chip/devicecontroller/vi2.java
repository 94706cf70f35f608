/*
 * Supplier that builds a new
 * DelegatedGroupKeyManagementClusterAcceptedCommandListAttributeCallback on every get call, so
 * callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vi2 implements Supplier<Object> {
  public vi2() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedGroupKeyManagementClusterAcceptedCommandListAttributeCallback();
  }

  // The argument is ignored.
  public vi2(int ignored) {}
}
