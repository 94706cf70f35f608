/*
 * Supplier returning a newly built DelegatedOnOffClusterAcceptedCommandListAttributeCallback on
 * each get(); no instance is kept between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ns0 implements Supplier
{
  public ns0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOnOffClusterAcceptedCommandListAttributeCallback();
  }

  public ns0(int i) {}
}
