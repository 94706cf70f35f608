/*
 * Supplier that builds a new
 * DelegatedSoftwareDiagnosticsClusterGeneratedCommandListAttributeCallback on every get call, so
 * callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class va3 implements Supplier<Object> {
  public va3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedSoftwareDiagnosticsClusterGeneratedCommandListAttributeCallback();
  }

  // The argument is ignored.
  public va3(int ignored) {}
}
