/*
 * Returns the Optional's value, or a new EmptyType when it is empty; that EmptyType is built on
 * every call.
 */
package chip.devicecontroller;

import java.util.Optional;

public final class f_2 {
    public static Object a(Optional optional) {
        return optional.orElse(new ChipTLVType.EmptyType());
    }
}
