package chip.devicecontroller;

import java.util.function.Function;

/**
 * Function that casts its input to Long and returns BindingClusterTargetStruct.a of it; other
 * types throw ClassCastException.
 */
public final class y7 implements Function {
  public y7() {}

  @Override
  public final Object apply(Object obj) {
    return ChipStructs.BindingClusterTargetStruct.a((Long) obj);
  }

  public y7(int i) {}
}
