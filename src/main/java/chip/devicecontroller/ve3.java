/*
 * Supplier returning a freshly constructed DelegatedIntegerAttributeCallback from each get call;
 * no instance is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ve3 implements Supplier<Object> {
  public ve3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  // The argument is ignored.
  public ve3(int ignored) {}
}
