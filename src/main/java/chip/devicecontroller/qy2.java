/*
 * Each get call builds a new ClusterInfoMapping.DelegatedLongAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class qy2 implements Supplier {
  public qy2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public qy2(int i) {}
}
