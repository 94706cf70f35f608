/*
 * Each get call builds a new ClusterInfoMapping.DelegatedLongAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r01 implements Supplier {
  public r01() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public r01(int i) {}
}
