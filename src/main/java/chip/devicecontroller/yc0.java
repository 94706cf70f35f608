package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get
 * call, never caching or reusing it.
 */
public final class yc0 implements Supplier {
  public yc0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public yc0(int i) {}
}
