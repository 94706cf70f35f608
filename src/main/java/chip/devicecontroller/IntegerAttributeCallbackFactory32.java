/*
 * On each get, returns a newly built DelegatedIntegerAttributeCallback, so each caller holds its
 * own unshared callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory32 implements Supplier<Object> {

  public IntegerAttributeCallbackFactory32() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackFactory32(int i) {}
}
