/*
 * Supplies a new DelegatedEthernetNetworkDiagnosticsClusterGeneratedCommandListAttributeCallback
 * on every get call, so no instance is shared; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g63 implements Supplier {
  public g63() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping
        .DelegatedEthernetNetworkDiagnosticsClusterGeneratedCommandListAttributeCallback();
  }

  public g63(int i) {}
}
