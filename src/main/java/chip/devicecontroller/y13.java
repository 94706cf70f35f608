/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get
 * call, never reusing one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y13 implements Supplier {
  public y13() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y13(int i) {}
}
