/*
 * Creates a fresh DelegatedLongAttributeCallback on every get, giving each caller its own long
 * attribute callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory22 implements Supplier<Object> {

  public LongAttributeCallbackFactory22() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackFactory22(int i) {}
}
