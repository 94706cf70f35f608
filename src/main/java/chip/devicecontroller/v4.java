/*
 * Declares a final class with no fields or methods, only its implicit constructor.
 */
package chip.devicecontroller;

public final class v4 {
}
