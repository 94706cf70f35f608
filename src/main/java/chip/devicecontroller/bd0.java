/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor argument
 * is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bd0 implements Supplier<Object> {
  public bd0() {}

  public bd0(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
