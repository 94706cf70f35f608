package chip.devicecontroller;

import java.util.function.Function;

/**
 * AccountLoginEncoder - Function wrapper for apply
 *
 * <p>This class implements Function to encode a Long with the static method
 * ChipClusters.AccountLoginCluster.a.
 */
public final class AccountLoginEncoder implements Function<Long, Object> {
  /**
   * Holds no state, so one instance can be reused for every value.
   */
  public AccountLoginEncoder() {}

  /**
   * Applies the function to the given argument.
   *
   * @param value the function argument
   * @return the function result
   */
  @Override
  public final Object apply(Long value) {
    // The Long goes on boxed and as given, null included; the result is typed only as Object.
    return ChipClusters.AccountLoginCluster.a(value);
  }

  /** Overload whose argument is ignored. */
  public AccountLoginEncoder(int i) {}
}
