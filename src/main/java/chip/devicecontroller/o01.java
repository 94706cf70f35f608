/*
 * Raw Supplier that builds a separate DelegatedLongAttributeCallback for each get() and returns it
 * typed as Object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o01 implements Supplier
{
  public o01() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public o01(int i) {}
}
