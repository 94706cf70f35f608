/*
 * Function that casts its input to String and returns it wrapped in a new ChipTLVType.StringType.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ke implements Function {
  public ke() {}

  @Override
  public final Object apply(Object obj) {
    return new ChipTLVType.StringType((String) obj);
  }

  public ke(int i) {}
}
