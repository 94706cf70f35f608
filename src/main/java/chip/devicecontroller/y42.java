package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that gives back a newly made ClusterInfoMapping.DelegatedIntegerAttributeCallback on
 * every get call, never reusing an earlier one.
 */
public final class y42 implements Supplier {
  public y42() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y42(int i) {}
}
