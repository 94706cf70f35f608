/*
 * Hands out a new DelegatedColorControlClusterStartUpColorTemperatureMiredsAttributeCallback on
 * every get, so each requester holds a distinct callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ColorTemperatureMiredsCallbackFactory implements Supplier<Object> {

  public ColorTemperatureMiredsCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterStartUpColorTemperatureMiredsAttributeCallback();
  }

  public ColorTemperatureMiredsCallbackFactory(int i) {}
}
