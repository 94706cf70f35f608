/*
 * Supplier that creates a new DelegatedProxyValidClusterGeneratedCommandListAttributeCallback on
 * each get() call, so no instance is shared between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k90 implements Supplier {
  public k90() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedProxyValidClusterGeneratedCommandListAttributeCallback();
  }

  public k90(int i) {}
}
