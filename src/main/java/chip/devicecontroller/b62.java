/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; both constructors keep no
 * state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b62 implements Supplier<Object> {
  public b62() {}

  public b62(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
