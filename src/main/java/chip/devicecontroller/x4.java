/*
 * Appends newElement to rawElement first, then wraps the separate newStructValue list in a new
 * ChipTLVType.StructType and returns it.
 */
package chip.devicecontroller;

import java.util.ArrayList;

public final class x4 {
    public static ChipTLVType.StructType a(ArrayList rawElement, ChipTLVType.StructElement newElement, ArrayList newStructValue) {
        rawElement.add(newElement);
        return new ChipTLVType.StructType(newStructValue);
    }
}
