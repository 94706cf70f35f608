/*
 * Supplier returning a new DelegatedLongAttributeCallback for each get() call, so two calls never
 * yield the same object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nx0 implements Supplier
{
  public nx0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public nx0(int i) {}
}
