/*
 * Returns a new DelegatedIntegerAttributeCallback on every get call; instances are never reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mg3 implements Supplier {
  public mg3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public mg3(int i) {}
}
