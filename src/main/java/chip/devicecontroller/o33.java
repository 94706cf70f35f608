/*
 * Supplier whose get() creates a fresh DelegatedLongAttributeCallback on each call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o33 implements Supplier
{
  public o33() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public o33(int i) {}
}
