/*
 * Supplier that returns a new DelegatedFloatAttributeCallback on each get() call, so no instance
 * is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kf3 implements Supplier {
  public kf3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFloatAttributeCallback();
  }

  public kf3(int i) {}
}
