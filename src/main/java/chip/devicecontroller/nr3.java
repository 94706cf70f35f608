/*
 * Supplier whose get() makes a separate DelegatedIntegerAttributeCallback every time it is called.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nr3 implements Supplier
{
  public nr3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public nr3(int i) {}
}
