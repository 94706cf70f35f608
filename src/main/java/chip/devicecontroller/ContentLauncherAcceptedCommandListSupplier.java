/*
 * Each get call creates a new accepted command list attribute callback for the content launcher
 * cluster, and the supplier itself keeps no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ContentLauncherAcceptedCommandListSupplier implements Supplier {
  public ContentLauncherAcceptedCommandListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedContentLauncherClusterAcceptedCommandListAttributeCallback();
  }

  public ContentLauncherAcceptedCommandListSupplier(int i) {}
}
