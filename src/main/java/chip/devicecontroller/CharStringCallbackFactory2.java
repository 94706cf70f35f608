/*
 * Supplier that creates a new DelegatedCharStringAttributeCallback on each get call, so calls
 * share no callback state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CharStringCallbackFactory2 implements Supplier<Object> {

  public CharStringCallbackFactory2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }

  public CharStringCallbackFactory2(int i) {}
}
