/*
 * Creates a new DelegatedScenesManagementClusterLastConfiguredByAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zc0 implements Supplier {
  public zc0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedScenesManagementClusterLastConfiguredByAttributeCallback();
  }

  public zc0(int i) {}
}
