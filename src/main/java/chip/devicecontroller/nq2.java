/*
 * Supplier that creates a fresh DelegatedIntegerAttributeCallback for each get() call, with no
 * cached instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nq2 implements Supplier
{
  public nq2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public nq2(int i) {}
}
