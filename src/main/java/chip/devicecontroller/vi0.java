/*
 * Supplier returning a freshly constructed DelegatedIntegerAttributeCallback from each get call;
 * no instance is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vi0 implements Supplier<Object> {
  public vi0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  // The argument is ignored.
  public vi0(int ignored) {}
}
