/*
 * Returns a fresh DelegatedContentLauncherClusterAttributeListAttributeCallback from each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g71 implements Supplier {
  public g71() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedContentLauncherClusterAttributeListAttributeCallback();
  }

  public g71(int i) {}
}
