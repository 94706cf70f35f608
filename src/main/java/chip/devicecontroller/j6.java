/*
 * Casts the value to Long and returns what ChipEventStructs.MessagesClusterMessageCompleteEvent.b
 * gives for it; other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class j6 implements Function<Object, Object> {
  public j6() {}

  public j6(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipEventStructs.MessagesClusterMessageCompleteEvent.b((Long) value);
  }
}
