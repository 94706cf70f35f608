/*
 * Supplier that creates a fresh DelegatedLongAttributeCallback each time get() is called.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o03 implements Supplier
{
  public o03() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public o03(int i) {}
}
