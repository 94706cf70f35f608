/*
 * Returns a fresh DelegatedUserLabelClusterLabelListAttributeCallback from each get call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g13 implements Supplier {
  public g13() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUserLabelClusterLabelListAttributeCallback();
  }

  public g13(int i) {}
}
