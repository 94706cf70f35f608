/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; both constructors keep no
 * state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bg2 implements Supplier<Object> {
  public bg2() {}

  public bg2(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
