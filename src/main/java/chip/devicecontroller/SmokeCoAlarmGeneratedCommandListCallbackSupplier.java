/*
 * Each get() call builds a new
 * ClusterInfoMapping.DelegatedSmokeCoAlarmClusterGeneratedCommandListAttributeCallback, so no
 * instance is reused across requests. Constructors hold nothing.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class SmokeCoAlarmGeneratedCommandListCallbackSupplier implements Supplier {
  public SmokeCoAlarmGeneratedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedSmokeCoAlarmClusterGeneratedCommandListAttributeCallback();
  }

  public SmokeCoAlarmGeneratedCommandListCallbackSupplier(int i) {}
}
