/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedBooleanAttributeCallback on every get,
 * so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jb1 implements Supplier<Object> {
  public jb1() {}

  public jb1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }
}
