/*
 * Returns a fresh DelegatedLongAttributeCallback from each get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fw0 implements Supplier {
  public fw0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public fw0(int i) {}
}
