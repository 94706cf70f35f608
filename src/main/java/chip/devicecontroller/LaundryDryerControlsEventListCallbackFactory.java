/*
 * Supplies a fresh DelegatedLaundryDryerControlsClusterEventListAttributeCallback on every get()
 * call, so no instance is shared between callers; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LaundryDryerControlsEventListCallbackFactory implements Supplier {
  public LaundryDryerControlsEventListCallbackFactory() {}

  public LaundryDryerControlsEventListCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLaundryDryerControlsClusterEventListAttributeCallback();
  }
}
