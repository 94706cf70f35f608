/*
 * Maps one array element to a ByteArrayType TLV value by casting it to byte[]; any other element
 * type throws ClassCastException.
 */
package chip.devicecontroller;

public final class ByteArrayEncoder1 implements ChipTLVType.ArrayEncodeMapMethod {
  public ByteArrayEncoder1() {}

  public ByteArrayEncoder1(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return new ChipTLVType.ByteArrayType((byte[]) obj);
  }
}
