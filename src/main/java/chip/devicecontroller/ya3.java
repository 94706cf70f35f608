package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new TargetNavigator attribute-list callback from ClusterInfoMapping on
 * every get call, so callers never share one.
 */
public final class ya3 implements Supplier {
  public ya3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedTargetNavigatorClusterAttributeListAttributeCallback();
  }

  public ya3(int i) {}
}
