package chip.devicecontroller;

import java.util.function.Function;

public final class StringTlvEncoder2
    implements Function<Object, Object> {
  public StringTlvEncoder2() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object param) {
    // A non-null, non-String argument throws ClassCastException here, before any TLV value exists.
    String value = (String) param;
    return new ChipTLVType.StringType(value);
  }

  public StringTlvEncoder2(int i) {}
}
