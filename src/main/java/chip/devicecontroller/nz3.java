/*
 * Supplier whose get() makes a new DelegatedIntegerAttributeCallback every time, keeping nothing
 * between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nz3 implements Supplier
{
  public nz3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public nz3(int i) {}
}
