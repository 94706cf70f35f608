/*
 * Each get call builds a new ClusterInfoMapping.DelegatedLongAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r11 implements Supplier {
  public r11() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public r11(int i) {}
}
