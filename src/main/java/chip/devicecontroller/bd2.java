/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; both constructors keep no
 * state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bd2 implements Supplier<Object> {
  public bd2() {}

  public bd2(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
