/*
 * Supplier returning a freshly constructed DelegatedLongAttributeCallback from each get call; no
 * instance is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vj3 implements Supplier<Object> {
  public vj3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  // The argument is ignored.
  public vj3(int ignored) {}
}
