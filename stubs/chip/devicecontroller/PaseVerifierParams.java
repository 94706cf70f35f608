// Stands in for the Matter controller library: a value type of the device controller.
package chip.devicecontroller;

public class PaseVerifierParams {}
