/*
 * Supplies a new DelegatedValveConfigurationAndControlClusterOpenDurationAttributeCallback on
 * every get call; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bc3 implements Supplier<Object> {
  public bc3() {}

  public bc3(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterOpenDurationAttributeCallback();
  }
}
