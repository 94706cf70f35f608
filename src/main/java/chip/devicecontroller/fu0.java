/*
 * Supplies a new DelegatedGeneralCommissioningClusterGeneratedCommandListAttributeCallback on
 * every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fu0 implements Supplier {
  public fu0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping
        .DelegatedGeneralCommissioningClusterGeneratedCommandListAttributeCallback();
  }

  public fu0(int i) {}
}
