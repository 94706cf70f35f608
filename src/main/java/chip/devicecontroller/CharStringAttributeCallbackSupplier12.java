/*
 * Every get call builds a new DelegatedCharStringAttributeCallback, so each caller gets its own
 * callback object and nothing is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CharStringAttributeCallbackSupplier12 implements Supplier {
  public CharStringAttributeCallbackSupplier12() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }

  public CharStringAttributeCallbackSupplier12(int i) {}
}
