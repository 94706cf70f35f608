/*
 * Returns a new DelegatedIntegerAttributeCallback on every get call; instances are never reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mh2 implements Supplier {
  public mh2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public mh2(int i) {}
}
