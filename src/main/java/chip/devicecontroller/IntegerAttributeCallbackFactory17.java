/*
 * Supplier whose get returns a new DelegatedIntegerAttributeCallback each time, giving each caller
 * an unshared integer attribute callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackFactory17 implements Supplier<Object> {

  public IntegerAttributeCallbackFactory17() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackFactory17(int i) {}
}
