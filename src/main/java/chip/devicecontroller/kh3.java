/*
 * Supplier that constructs a separate DelegatedIntegerAttributeCallback each time get() is
 * invoked, never reusing one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kh3 implements Supplier {
  public kh3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public kh3(int i) {}
}
