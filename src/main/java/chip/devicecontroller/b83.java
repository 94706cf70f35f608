/*
 * Supplies a new DelegatedGeneralDiagnosticsClusterActiveRadioFaultsAttributeCallback on every get
 * call; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b83 implements Supplier<Object> {
  public b83() {}

  public b83(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterActiveRadioFaultsAttributeCallback();
  }
}
