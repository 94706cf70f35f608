/*
 * Array encode mapper that wraps a byte array value in a new ChipTLVType.ByteArrayType.
 */
package chip.devicecontroller;

public final class b4 implements ChipTLVType.ArrayEncodeMapMethod {
  public b4() {}

  public b4(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return new ChipTLVType.ByteArrayType((byte[]) value);
  }
}
