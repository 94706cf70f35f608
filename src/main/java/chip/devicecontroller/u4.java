/*
 * Empty final class with no fields or methods beyond its implicit default constructor.
 */
package chip.devicecontroller;

public final class u4 {

}
