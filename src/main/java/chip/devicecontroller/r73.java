/*
 * Each get call builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r73 implements Supplier {
  public r73() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public r73(int i) {}
}
