// Stands in for the Matter controller library: a callback type of the device controller.
package chip.devicecontroller;

public interface ReportCallback {}
