/*
 * Supplier returning a freshly constructed DelegatedIntegerAttributeCallback from each get call;
 * no instance is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vc2 implements Supplier<Object> {
  public vc2() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  // The argument is ignored.
  public vc2(int ignored) {}
}
