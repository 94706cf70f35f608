/*
 * Supplier building a fresh DelegatedIntegerAttributeCallback on each get(), keeping no state
 * between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nt2 implements Supplier
{
  public nt2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public nt2(int i) {}
}
