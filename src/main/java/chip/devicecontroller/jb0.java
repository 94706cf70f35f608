/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedFloatAttributeCallback on every get,
 * so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jb0 implements Supplier<Object> {
  public jb0() {}

  public jb0(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFloatAttributeCallback();
  }
}
