package chip.devicecontroller;

import java.util.ArrayList;

/**
 * The element is appended to structTlvValues first, and only then is outer wrapped.
 */
public final class e {
  // Adds a context-tagged element to one list and wraps the other list as a struct.
  public static ChipTLVType.StructType a(long contextTagNum, ChipTLVType.BaseTLVType value, ArrayList structTlvValues, ArrayList outer){ structTlvValues.add(new ChipTLVType.StructElement(contextTagNum, value)); return new ChipTLVType.StructType(outer); }
}
