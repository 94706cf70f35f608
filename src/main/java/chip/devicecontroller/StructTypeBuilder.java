package chip.devicecontroller;

import java.util.ArrayList;

public final class StructTypeBuilder {
  // Appends a new element to structElements and wraps result in a new StructType.
  public static ChipTLVType.StructType addStructElement(
      long id,
      ChipTLVType.UIntType type,
      ArrayList structElements,
      ArrayList result) {
    ChipTLVType.StructElement element = new ChipTLVType.StructElement(id, type);
    // Mutates the caller's list in place; the add is not undone if later steps throw.
    structElements.add(element);
    return new ChipTLVType.StructType(result);
  }
}
