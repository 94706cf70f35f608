/*
 * Encodes one list element as TLV by casting it to String and wrapping it in a new
 * ChipTLVType.StringType; non-String elements throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class vd implements Function<Object, ChipTLVType.BaseTLVType> {
  public vd() {}

  @Override
  public ChipTLVType.BaseTLVType apply(Object item) {
    String castedValue = (String) item;
    return new ChipTLVType.StringType(castedValue);
  }

  // The argument is ignored.
  public vd(int ignored) {}
}
