/*
 * Supplier that returns a freshly created
 * DelegatedIcdManagementClusterGeneratedCommandListAttributeCallback on each get() call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nz2 implements Supplier
{
  public nz2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIcdManagementClusterGeneratedCommandListAttributeCallback();
  }

  public nz2(int i) {}
}
