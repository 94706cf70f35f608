/*
 * Supplies a fresh DelegatedKeypadInputClusterEventListAttributeCallback on every get() call, so
 * no instance is shared; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class KeypadInputEventListCallbackFactory implements Supplier {
  public KeypadInputEventListCallbackFactory() {}

  public KeypadInputEventListCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedKeypadInputClusterEventListAttributeCallback();
  }
}
