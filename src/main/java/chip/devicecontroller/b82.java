/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor argument
 * is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b82 implements Supplier<Object> {
  public b82() {}

  public b82(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
