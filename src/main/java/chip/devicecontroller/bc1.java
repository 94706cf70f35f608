/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; no state is kept.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bc1 implements Supplier<Object> {
  public bc1() {}

  public bc1(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
