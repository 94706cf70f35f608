/*
 * Supplier that builds a fresh DelegatedLongAttributeCallback on every get(), with no instance
 * cached between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nw3 implements Supplier
{
  public nw3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public nw3(int i) {}
}
