/*
 * Supplies a new Flow Measurement accepted-command-list callback from ClusterInfoMapping each time
 * get is called, so callers never share one.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for accepted commands.
public final class FlowMeasurementAcceptedCommandsCallbackSupplier implements java.util.function.Supplier {

  public FlowMeasurementAcceptedCommandsCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public FlowMeasurementAcceptedCommandsCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedFlowMeasurementClusterAcceptedCommandListAttributeCallback();
  }
}
