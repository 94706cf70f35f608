/*
 * Creates a new DelegatedLocalizationConfigurationClusterGeneratedCommandListAttributeCallback on
 * every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zk0 implements Supplier {
  public zk0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLocalizationConfigurationClusterGeneratedCommandListAttributeCallback();
  }

  public zk0(int i) {}
}
