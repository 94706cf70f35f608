// Stands in for the Matter controller library: clusters and their attribute callback types.
package chip.devicecontroller;

import java.util.ArrayList;

public class ChipClusters {
  public static class AccountLoginCluster {
    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ActionsCluster {
    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object d(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object e(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object f(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object g(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object h(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object i(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object j(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object l(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object mapLongValue(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class BaseChipCluster {
    public final Long devicePtr;
    public final int endpointId;

    public BaseChipCluster(Long devicePtr, int endpointId) {
      this.devicePtr = devicePtr;
      this.endpointId = endpointId;
    }
  }

  public static class ChannelCluster {
    public static Object c(ArrayList value) { return value; }
    public static Object h(ArrayList value) { return value; }
    public static Object i(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ContentControlCluster {
    public static Object mapLongValue(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class DescriptorCluster {
    public static interface EventListAttributeCallback {}
  }

  public static class DoorLockCluster {
    public static interface AliroGroupResolvingKeyAttributeCallback {}
  }

  public static class EnergyEvseCluster {
    public static interface VehicleIDAttributeCallback {}
  }

  public static class EnergyEvseModeCluster {
    public static interface EventListAttributeCallback {}
  }

  public static class FanControlCluster {
    public static Object a(Boolean value) { return new ChipTLVType.BooleanType(value); }
  }

  public static class GroupsCluster {
    public static ChipTLVType.BaseTLVType a(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class HepaFilterMonitoringCluster {
    public static interface AcceptedCommandListAttributeCallback {}
  }

  public static interface IntegerAttributeCallback {}

  public static class LaundryDryerControlsCluster {
    public static interface SupportedDrynessLevelsAttributeCallback {}
  }

  public static interface LongAttributeCallback {}

  public static class MediaPlaybackCluster {
    public static Object a(Boolean value) { return new ChipTLVType.BooleanType(value); }
    public static Object mapBooleanValue(Boolean value) { return new ChipTLVType.BooleanType(value); }
  }

  public static class MessagesCluster {
    public static Object a(ArrayList value) { return value; }
    public static interface MessagesAttributeCallback {}
  }

  public static class MicrowaveOvenControlCluster {
    public static Object a(Boolean value) { return new ChipTLVType.BooleanType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object e(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class NetworkCommissioningCluster {
    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object e(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object g(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object i(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class OperationalCredentialsCluster {
    public static Object b(Boolean value) { return new ChipTLVType.BooleanType(value); }
    public static interface AcceptedCommandListAttributeCallback {}
  }

  public static class OtaSoftwareUpdateProviderCluster {
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Boolean value) { return new ChipTLVType.BooleanType(value); }
    public static ChipTLVType.BaseTLVType encodeIntegerElement(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class OvenModeCluster {
    public static interface StartUpModeAttributeCallback {}
  }

  public static class PumpConfigurationAndControlCluster {
    public static interface GeneratedCommandListAttributeCallback {}
    public static interface MaxConstTempAttributeCallback {}
  }

  public static class RefrigeratorAndTemperatureControlledCabinetModeCluster {
    public static interface GeneratedCommandListAttributeCallback {}
  }

  public static class ScenesManagementCluster {
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class SwitchCluster {
    public static interface GeneratedCommandListAttributeCallback {}
  }

  public static class TemperatureControlCluster {
    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ThreadNetworkDiagnosticsCluster {
    public static interface ChannelAttributeCallback {}
    public static interface ChannelPage0MaskAttributeCallback {}
  }

  public static class TimeSynchronizationCluster {
    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class UnitTestingCluster {
    public static Object d(Boolean value) { return new ChipTLVType.BooleanType(value); }
    public static ChipTLVType.BaseTLVType encodeIntegerElement(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object f(ArrayList value) { return value; }
    public static Object j(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType n(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType q(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType s(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType t(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object u(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType w(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType x(Boolean value) { return new ChipTLVType.BooleanType(value); }
    public static Object z(ArrayList value) { return value; }
  }

  public static class ValveConfigurationAndControlCluster {
    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class WiFiNetworkDiagnosticsCluster {
    public static interface PacketMulticastTxCountAttributeCallback {}
  }
}
