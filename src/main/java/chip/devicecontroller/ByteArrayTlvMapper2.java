/*
 * Wraps each array element, cast to byte[], in a new ChipTLVType.ByteArrayType for TLV array
 * encoding.
 */
package chip.devicecontroller;

public final class ByteArrayTlvMapper2 implements ChipTLVType.ArrayEncodeMapMethod {
  public ByteArrayTlvMapper2() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object arg) {
    return new ChipTLVType.ByteArrayType((byte[]) arg);
  }

  public ByteArrayTlvMapper2(int i) {}
}
