/*
 * Builds a fresh DelegatedSoftwareDiagnosticsClusterThreadMetricsAttributeCallback on each get
 * call, so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ma3 implements Supplier {
  public ma3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedSoftwareDiagnosticsClusterThreadMetricsAttributeCallback();
  }

  public ma3(int i) {}
}
