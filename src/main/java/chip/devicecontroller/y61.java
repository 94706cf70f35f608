package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new WakeOnLan generated-command-list callback from ClusterInfoMapping on
 * every get call, so callers never share one.
 */
public final class y61 implements Supplier {
  public y61() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedWakeOnLanClusterGeneratedCommandListAttributeCallback();
  }

  public y61(int i) {}
}
