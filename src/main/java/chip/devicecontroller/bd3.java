/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; no state is kept.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bd3 implements Supplier<Object> {
  public bd3() {}

  public bd3(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
