/*
 * Supplier that returns a new DelegatedAccessControlClusterAcceptedCommandListAttributeCallback on
 * every get(), with no instance shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o31 implements Supplier
{
  public o31() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedAccessControlClusterAcceptedCommandListAttributeCallback();
  }

  public o31(int i) {}
}
