// Stands in for the Matter controller library: a path or request type of the device controller.
package chip.devicecontroller.model;

public class InvokeElement {}
