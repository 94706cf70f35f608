/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedLongAttributeCallback on every get, so
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jc2 implements Supplier<Object> {
  public jc2() {}

  public jc2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
