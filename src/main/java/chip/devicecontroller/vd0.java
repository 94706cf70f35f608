/*
 * Supplier returning a freshly constructed DelegatedIntegerAttributeCallback from each get call;
 * no instance is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vd0 implements Supplier<Object> {
  public vd0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  // The argument is ignored.
  public vd0(int ignored) {}
}
