/*
 * Supplies a new DelegatedLaundryDryerControlsClusterSelectedDrynessLevelAttributeCallback on
 * every get call; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b52 implements Supplier<Object> {
  public b52() {}

  public b52(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLaundryDryerControlsClusterSelectedDrynessLevelAttributeCallback();
  }
}
