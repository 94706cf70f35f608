package chip.devicecontroller;

import java.util.function.Function;

public final class StringTlvEncoderAlt
    implements Function<Object, Object> {
  public StringTlvEncoderAlt() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object param) {
    // A non-null, non-String argument throws ClassCastException here, before any TLV value exists.
    String value = (String) param;
    return new ChipTLVType.StringType(value);
  }

  public StringTlvEncoderAlt(int i) {}
}
