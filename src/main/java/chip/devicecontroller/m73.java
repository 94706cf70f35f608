/*
 * Returns a new DelegatedIntegerAttributeCallback on every get call; instances are never reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class m73 implements Supplier {
  public m73() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public m73(int i) {}
}
