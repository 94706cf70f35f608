/*
 * Wraps each byte-array list element in a new ChipTLVType.ByteArrayType; a non-byte[] element
 * throws ClassCastException.
 */
package chip.devicecontroller;

public final class md implements ChipTLVType.ArrayEncodeMapMethod {
  public md() {}

  @Override
  public final ChipTLVType.BaseTLVType map(final Object arg) {
    return new ChipTLVType.ByteArrayType(
            (byte[]) arg);
  }

  public md(int i) {}
}
