/*
 * Supplier that returns a new
 * DelegatedRefrigeratorAlarmClusterAcceptedCommandListAttributeCallback on every get(), so callers
 * each get their own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nu1 implements Supplier
{
  public nu1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRefrigeratorAlarmClusterAcceptedCommandListAttributeCallback();
  }

  public nu1(int i) {}
}
