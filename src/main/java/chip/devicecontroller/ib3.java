/*
 * Supplies a fresh generated command list attribute callback for the target navigator cluster on
 * each get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ib3
    implements Supplier {
  public ib3() {}

  // The int argument is unused.
  public ib3(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedTargetNavigatorClusterGeneratedCommandListAttributeCallback();
  }
}
