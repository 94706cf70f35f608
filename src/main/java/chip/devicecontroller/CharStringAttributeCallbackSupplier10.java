/*
 * Hands out a newly constructed delegated char-string attribute callback on each get call; the
 * supplier keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CharStringAttributeCallbackSupplier10
    implements Supplier<Object> {
  public CharStringAttributeCallbackSupplier10() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }

  public CharStringAttributeCallbackSupplier10(int i) {}
}
