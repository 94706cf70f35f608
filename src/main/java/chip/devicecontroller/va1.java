/*
 * Supplier returning a freshly constructed DelegatedIntegerAttributeCallback from each get call;
 * no instance is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class va1 implements Supplier<Object> {
  public va1() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  // The argument is ignored.
  public va1(int ignored) {}
}
