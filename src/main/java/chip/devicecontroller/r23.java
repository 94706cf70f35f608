/*
 * Each get call builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r23 implements Supplier {
  public r23() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public r23(int i) {}
}
