/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedOtaSoftwareUpdateRequestorClusterUpdateStateProgressAttributeCallback,
 * so no two callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r72 implements Supplier {
  public r72() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOtaSoftwareUpdateRequestorClusterUpdateStateProgressAttributeCallback();
  }

  public r72(int i) {}
}
