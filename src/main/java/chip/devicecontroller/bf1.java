/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor argument
 * is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bf1 implements Supplier<Object> {
  public bf1() {}

  public bf1(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
