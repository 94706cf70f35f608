/*
 * Supplier yielding a freshly constructed DelegatedIntegerAttributeCallback per get() call; the
 * int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k72 implements Supplier {
  public k72() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k72(int i) {}
}
