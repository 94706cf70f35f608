/*
 * Each get call builds a new ClusterInfoMapping.DelegatedLongAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class qz0 implements Supplier {
  public qz0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public qz0(int i) {}
}
