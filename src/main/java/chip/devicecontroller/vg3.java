/*
 * Supplier that builds a new DelegatedUnitTestingClusterNullableInt32sAttributeCallback on every
 * get call, so no instance is cached or shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vg3 implements Supplier<Object> {
  public vg3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt32sAttributeCallback();
  }

  // The argument is ignored.
  public vg3(int ignored) {}
}
