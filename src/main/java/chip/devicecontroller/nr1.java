/*
 * Raw Supplier that returns a new
 * DelegatedNetworkCommissioningClusterGeneratedCommandListAttributeCallback on each get(), so the
 * result is typed Object and callers must cast it.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nr1 implements Supplier
{
  public nr1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedNetworkCommissioningClusterGeneratedCommandListAttributeCallback();
  }

  public nr1(int i) {}
}
