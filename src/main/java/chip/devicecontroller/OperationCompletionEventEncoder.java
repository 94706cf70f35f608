package chip.devicecontroller;

import java.util.function.Function;

/**
 * OperationCompletionEventEncoder - Function wrapper for apply
 *
 * <p>This class implements Function to encode a Long with the static method
 * ChipEventStructs.RvcOperationalStateClusterOperationCompletionEvent.a.
 */
public final class OperationCompletionEventEncoder
    implements Function<Long, Object> {
  /**
   * Holds no state, so one instance can be reused for every value.
   */
  public OperationCompletionEventEncoder() {}

  /**
   * Applies the function to the given argument.
   *
   * @param value the function argument
   * @return the function result
   */
  @Override
  public final Object apply(Long value) {
    // The Long goes on boxed and as given, null included; no unboxing happens here, and the result
    // is typed only as Object.
    return ChipEventStructs.RvcOperationalStateClusterOperationCompletionEvent.a(value);
  }

  /** Overload whose argument is ignored. */
  public OperationCompletionEventEncoder(int i) {}
}
