/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor argument
 * is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b61 implements Supplier<Object> {
  public b61() {}

  public b61(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
