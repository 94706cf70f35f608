/*
 * Each get call constructs a new DelegatedLongAttributeCallback, so callers never share one
 * callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackFactory32 implements Supplier<Object> {

  public LongAttributeCallbackFactory32() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackFactory32(int i) {}
}
