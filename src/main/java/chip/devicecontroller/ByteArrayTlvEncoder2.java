package chip.devicecontroller;

import java.util.function.Function;

public final class ByteArrayTlvEncoder2
    implements Function<Object, Object> {
  public ByteArrayTlvEncoder2() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object param) {
    // A non-null argument that is not byte[] throws ClassCastException at this cast.
    byte[] value = (byte[]) param;
    return new ChipTLVType.ByteArrayType(value);
  }

  public ByteArrayTlvEncoder2(int i) {}
}
