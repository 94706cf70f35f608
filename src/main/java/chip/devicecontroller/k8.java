/*
 * Function that casts its input to String and returns it wrapped in a new ChipTLVType.StringType.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class k8 implements Function {
  public k8() {}

  @Override
  public final Object apply(Object obj) {
    return new ChipTLVType.StringType((String) obj);
  }

  public k8(int i) {}
}
