/*
 * Builds a new delegated callback for the content launcher accept-header attribute on every get
 * call; nothing is cached between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ContentLauncherAcceptHeaderCallbackSupplier
    implements Supplier<Object> {
  public ContentLauncherAcceptHeaderCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedContentLauncherClusterAcceptHeaderAttributeCallback();
  }

  public ContentLauncherAcceptHeaderCallbackSupplier(int i) {}
}
