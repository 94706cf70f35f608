/*
 * Supplies a new DelegatedLocalizationConfigurationClusterSupportedLocalesAttributeCallback on
 * every get, so each caller receives a separate callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class SupportedLocalesCallbackFactory implements Supplier<Object> {

  public SupportedLocalesCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLocalizationConfigurationClusterSupportedLocalesAttributeCallback();
  }

  public SupportedLocalesCallbackFactory(int i) {}
}
