// Stands in for the Matter controller library: TLV values that the cluster tables build and read.
package chip.devicecontroller;

import java.util.ArrayList;

public class ChipTLVType {
  public interface BaseTLVType {}

  public interface ArrayEncodeMapMethod {
    BaseTLVType map(Object value);
  }

  public interface ArrayDecodeMapMethod {
    Object map(BaseTLVType value);
  }

  public static class UIntType implements BaseTLVType {
    public final long value;

    public UIntType(long value) {
      this.value = value;
    }
  }

  public static class BooleanType implements BaseTLVType {
    public final boolean value;

    public BooleanType(boolean value) {
      this.value = value;
    }
  }

  public static class StringType implements BaseTLVType {
    public final String value;

    public StringType(String value) {
      this.value = value;
    }
  }

  public static class ByteArrayType implements BaseTLVType {
    public final byte[] value;

    public ByteArrayType(byte[] value) {
      this.value = value;
    }
  }

  public static class EmptyType implements BaseTLVType {}

  public static class StructElement {
    public final long contextTagNum;
    public final BaseTLVType value;

    public StructElement(long contextTagNum, BaseTLVType value) {
      this.contextTagNum = contextTagNum;
      this.value = value;
    }
  }

  public static class StructType implements BaseTLVType {
    public final ArrayList<StructElement> value;

    public StructType(ArrayList<StructElement> value) {
      this.value = value;
    }
  }
}
