/*
 * Supplies a new DelegatedCharStringAttributeCallback per get() call, giving every caller its own
 * instance; the int constructor argument goes unused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CharStringAttributeCallbackFactory2 implements Supplier {
  public CharStringAttributeCallbackFactory2() {}

  public CharStringAttributeCallbackFactory2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }
}
