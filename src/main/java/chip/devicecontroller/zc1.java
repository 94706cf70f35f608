/*
 * Creates a new DelegatedRelativeHumidityMeasurementClusterMeasuredValueAttributeCallback on every
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zc1 implements Supplier {
  public zc1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRelativeHumidityMeasurementClusterMeasuredValueAttributeCallback();
  }

  public zc1(int i) {}
}
