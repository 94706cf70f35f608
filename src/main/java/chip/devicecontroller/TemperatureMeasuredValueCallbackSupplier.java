/*
 * Supplies a new Temperature Measurement measured-value callback from ClusterInfoMapping on every
 * get call, never reusing one.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for measured value.
public final class TemperatureMeasuredValueCallbackSupplier implements java.util.function.Supplier {

  public TemperatureMeasuredValueCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public TemperatureMeasuredValueCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedTemperatureMeasurementClusterMeasuredValueAttributeCallback();
  }
}
