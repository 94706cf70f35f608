/*
 * Supplies a brand-new DelegatedLongAttributeCallback per get() call rather than a cached one; the
 * int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory4 implements Supplier {
  public LongAttributeCallbackFactory4() {}

  public LongAttributeCallbackFactory4(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
