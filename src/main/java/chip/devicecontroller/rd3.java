/*
 * Supplies a fresh DelegatedRadonConcentrationMeasurementClusterEventListAttributeCallback on
 * every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class rd3 implements Supplier {
  public rd3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterEventListAttributeCallback();
  }

  public rd3(int i) {}
}
