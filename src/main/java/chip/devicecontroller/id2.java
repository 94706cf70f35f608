/*
 * Supplies a new DelegatedIntegerAttributeCallback per get call, so each caller receives its own
 * callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class id2 implements Supplier {
  public id2() {}

  // The int argument is unused.
  public id2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
