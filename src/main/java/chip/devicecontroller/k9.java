/*
 * Array-encode mapper that casts each element to String and returns it as a new
 * ChipTLVType.StringType.
 */
package chip.devicecontroller;

public final class k9 implements ChipTLVType.ArrayEncodeMapMethod {
  public k9() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object str) {
    return new ChipTLVType.StringType((String) str);
  }

  public k9(int i) {}
}
