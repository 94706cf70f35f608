/*
 * Encodes an array element by casting it to String and wrapping it in a new
 * ChipTLVType.StringType.
 */
package chip.devicecontroller;

public final class j9 implements ChipTLVType.ArrayEncodeMapMethod {
  public j9() {}

  public j9(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return new ChipTLVType.StringType((String) value);
  }
}
