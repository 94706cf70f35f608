/*
 * Each get call builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r81 implements Supplier {
  public r81() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public r81(int i) {}
}
