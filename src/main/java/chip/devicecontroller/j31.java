/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedBindingClusterAttributeListAttributeCallback on each get call, so no
 * instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j31 implements Supplier<Object> {
  public j31() {}

  public j31(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBindingClusterAttributeListAttributeCallback();
  }
}
