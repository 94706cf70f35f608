/*
 * Each get call builds a new ClusterInfoMapping.DelegatedLongAttributeCallback; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r41 implements Supplier {
  public r41() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public r41(int i) {}
}
