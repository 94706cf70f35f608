/*
 * Returns a fresh DelegatedLongAttributeCallback from each get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fu2 implements Supplier {
  public fu2() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public fu2(int i) {}
}
