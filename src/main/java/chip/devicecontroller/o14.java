/*
 * Supplier building a new DelegatedLongAttributeCallback on each get(), so every caller receives
 * its own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o14 implements Supplier
{
  public o14() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public o14(int i) {}
}
