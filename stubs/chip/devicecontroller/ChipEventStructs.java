// Stands in for the Matter controller library: cluster event structs, each kept as its TLV value.
package chip.devicecontroller;

import java.util.ArrayList;

public class ChipEventStructs {
  public static class AccountLoginClusterLoggedOutEvent {
    private final ChipTLVType.BaseTLVType tlv;

    AccountLoginClusterLoggedOutEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class BooleanStateConfigurationClusterAlarmsStateChangedEvent {
    private final ChipTLVType.BaseTLVType tlv;

    BooleanStateConfigurationClusterAlarmsStateChangedEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class DoorLockClusterLockOperationErrorEvent {
    private final ChipTLVType.BaseTLVType tlv;

    DoorLockClusterLockOperationErrorEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(ArrayList value) { return value; }
  }

  public static class DoorLockClusterLockOperationEvent {
    private final ChipTLVType.BaseTLVType tlv;

    DoorLockClusterLockOperationEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(ArrayList value) { return value; }
  }

  public static class EnergyEvseClusterEVNotDetectedEvent {
    private final ChipTLVType.BaseTLVType tlv;

    EnergyEvseClusterEVNotDetectedEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class GeneralDiagnosticsClusterHardwareFaultChangeEvent {
    private final ChipTLVType.BaseTLVType tlv;

    GeneralDiagnosticsClusterHardwareFaultChangeEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static GeneralDiagnosticsClusterHardwareFaultChangeEvent a(ChipTLVType.BaseTLVType tlv) { return new GeneralDiagnosticsClusterHardwareFaultChangeEvent(tlv); }
    public static GeneralDiagnosticsClusterHardwareFaultChangeEvent b(ChipTLVType.BaseTLVType tlv) { return new GeneralDiagnosticsClusterHardwareFaultChangeEvent(tlv); }
    public static ChipTLVType.BaseTLVType c(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType d(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class GeneralDiagnosticsClusterNetworkFaultChangeEvent {
    private final ChipTLVType.BaseTLVType tlv;

    GeneralDiagnosticsClusterNetworkFaultChangeEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static GeneralDiagnosticsClusterNetworkFaultChangeEvent a(ChipTLVType.BaseTLVType tlv) { return new GeneralDiagnosticsClusterNetworkFaultChangeEvent(tlv); }
    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType d(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class GeneralDiagnosticsClusterRadioFaultChangeEvent {
    private final ChipTLVType.BaseTLVType tlv;

    GeneralDiagnosticsClusterRadioFaultChangeEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static GeneralDiagnosticsClusterRadioFaultChangeEvent a(ChipTLVType.BaseTLVType tlv) { return new GeneralDiagnosticsClusterRadioFaultChangeEvent(tlv); }
    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType c(Integer value) { return new ChipTLVType.UIntType(value); }
    public static GeneralDiagnosticsClusterRadioFaultChangeEvent d(ChipTLVType.BaseTLVType tlv) { return new GeneralDiagnosticsClusterRadioFaultChangeEvent(tlv); }
  }

  public static class MessagesClusterMessageCompleteEvent {
    private final ChipTLVType.BaseTLVType tlv;

    MessagesClusterMessageCompleteEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class OperationalStateClusterOperationCompletionEvent {
    private final ChipTLVType.BaseTLVType tlv;

    OperationalStateClusterOperationCompletionEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object mapLongValue(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class OvenCavityOperationalStateClusterOperationCompletionEvent {
    private final ChipTLVType.BaseTLVType tlv;

    OvenCavityOperationalStateClusterOperationCompletionEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class PowerSourceClusterBatChargeFaultChangeEvent {
    private final ChipTLVType.BaseTLVType tlv;

    PowerSourceClusterBatChargeFaultChangeEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ChipTLVType.BaseTLVType a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static PowerSourceClusterBatChargeFaultChangeEvent c(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatChargeFaultChangeEvent(tlv); }
    public static PowerSourceClusterBatChargeFaultChangeEvent d(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatChargeFaultChangeEvent(tlv); }
  }

  public static class PowerSourceClusterBatFaultChangeEvent {
    private final ChipTLVType.BaseTLVType tlv;

    PowerSourceClusterBatFaultChangeEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ChipTLVType.BaseTLVType a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static PowerSourceClusterBatFaultChangeEvent c(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatFaultChangeEvent(tlv); }
    public static PowerSourceClusterBatFaultChangeEvent d(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatFaultChangeEvent(tlv); }
  }

  public static class PowerSourceClusterWiredFaultChangeEvent {
    private final ChipTLVType.BaseTLVType tlv;

    PowerSourceClusterWiredFaultChangeEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static PowerSourceClusterWiredFaultChangeEvent a(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterWiredFaultChangeEvent(tlv); }
    public static PowerSourceClusterWiredFaultChangeEvent c(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterWiredFaultChangeEvent(tlv); }
    public static ChipTLVType.BaseTLVType d(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class RvcOperationalStateClusterOperationCompletionEvent {
    private final ChipTLVType.BaseTLVType tlv;

    RvcOperationalStateClusterOperationCompletionEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent {
    private final ChipTLVType.BaseTLVType tlv;

    ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent a(ChipTLVType.BaseTLVType tlv) { return new ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent(tlv); }
    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent c(ChipTLVType.BaseTLVType tlv) { return new ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent(tlv); }
    public static ChipTLVType.BaseTLVType d(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class UnitTestingClusterTestEventEvent {
    private final ChipTLVType.BaseTLVType tlv;

    UnitTestingClusterTestEventEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static UnitTestingClusterTestEventEvent b(ChipTLVType.BaseTLVType tlv) { return new UnitTestingClusterTestEventEvent(tlv); }
    public static ChipTLVType.BaseTLVType c(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ValveConfigurationAndControlClusterValveStateChangedEvent {
    private final ChipTLVType.BaseTLVType tlv;

    ValveConfigurationAndControlClusterValveStateChangedEvent(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
  }
}
