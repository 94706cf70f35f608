/*
 * Supplies a fresh DelegatedModeSelectClusterStandardNamespaceAttributeCallback on every get()
 * call, so no instance is shared; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ModeSelectNamespaceCallbackFactory implements Supplier {
  public ModeSelectNamespaceCallbackFactory() {}

  public ModeSelectNamespaceCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedModeSelectClusterStandardNamespaceAttributeCallback();
  }
}
