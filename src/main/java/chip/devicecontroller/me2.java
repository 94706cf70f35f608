/*
 * Returns a new DelegatedIntegerAttributeCallback on every get call; instances are never reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class me2 implements Supplier {
  public me2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public me2(int i) {}
}
