/*
 * Raw Supplier whose get() builds a new DelegatedIntegerAttributeCallback on every call, so
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class np3 implements Supplier
{
  public np3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public np3(int i) {}
}
