// Stands in for the Matter controller library: cluster structs, each kept as its TLV value.
package chip.devicecontroller;

import java.util.ArrayList;

public class ChipStructs {
  public static class AccessControlClusterAccessControlEntryStruct {
    private final ChipTLVType.BaseTLVType tlv;

    AccessControlClusterAccessControlEntryStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ChipTLVType.BaseTLVType a(Long value) { return new ChipTLVType.UIntType(value); }
    public static AccessControlClusterAccessControlEntryStruct b(ChipTLVType.BaseTLVType tlv) { return new AccessControlClusterAccessControlEntryStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class AccessControlClusterAccessControlTargetStruct {
    private final ChipTLVType.BaseTLVType tlv;

    AccessControlClusterAccessControlTargetStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static AccessControlClusterAccessControlTargetStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new AccessControlClusterAccessControlTargetStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ActionsClusterEndpointListStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ActionsClusterEndpointListStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ActionsClusterEndpointListStruct a(ChipTLVType.BaseTLVType tlv) { return new ActionsClusterEndpointListStruct(tlv); }
    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ApplicationLauncherClusterApplicationEPStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ApplicationLauncherClusterApplicationEPStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ApplicationLauncherClusterApplicationStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ApplicationLauncherClusterApplicationStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class BindingClusterTargetStruct {
    private final ChipTLVType.BaseTLVType tlv;

    BindingClusterTargetStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object d(Long value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ChannelClusterAdditionalInfoStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ChannelClusterAdditionalInfoStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ChannelClusterChannelInfoStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ChannelClusterChannelInfoStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object d(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ChannelClusterPageTokenStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ChannelClusterPageTokenStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
    public static Object mapIntegerValue(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ChannelClusterProgramCastStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ChannelClusterProgramCastStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ChannelClusterProgramCastStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ChannelClusterProgramCastStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ChannelClusterProgramCategoryStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ChannelClusterProgramCategoryStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ChannelClusterProgramCategoryStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ChannelClusterProgramCategoryStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ChannelClusterProgramStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ChannelClusterProgramStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(ArrayList value) { return value; }
    public static ChannelClusterProgramStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ChannelClusterProgramStruct(tlv); }
    public static ChannelClusterProgramStruct e(ChipTLVType.BaseTLVType tlv) { return new ChannelClusterProgramStruct(tlv); }
    public static Object j(ArrayList value) { return value; }
    public static Object k(ArrayList value) { return value; }
    public static Object m(ArrayList value) { return value; }
    public static Object o(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object w(ArrayList value) { return value; }
  }

  public static class ChannelClusterSeriesInfoStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ChannelClusterSeriesInfoStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ContentLauncherClusterAdditionalInfoStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ContentLauncherClusterAdditionalInfoStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ContentLauncherClusterAdditionalInfoStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ContentLauncherClusterAdditionalInfoStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ContentLauncherClusterDimensionStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ContentLauncherClusterDimensionStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ContentLauncherClusterParameterStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ContentLauncherClusterParameterStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ContentLauncherClusterParameterStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ContentLauncherClusterParameterStruct(tlv); }
    public static Object encodeList(ArrayList value) { return value; }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ContentLauncherClusterPlaybackPreferencesStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ContentLauncherClusterPlaybackPreferencesStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(ArrayList value) { return value; }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ContentLauncherClusterStyleInformationStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ContentLauncherClusterStyleInformationStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ContentLauncherClusterTrackPreferenceStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ContentLauncherClusterTrackPreferenceStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(ArrayList value) { return value; }
    public static ContentLauncherClusterTrackPreferenceStruct c(ChipTLVType.BaseTLVType tlv) { return new ContentLauncherClusterTrackPreferenceStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DemandResponseLoadControlClusterAverageLoadControlStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DemandResponseLoadControlClusterAverageLoadControlStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DemandResponseLoadControlClusterDutyCycleControlStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DemandResponseLoadControlClusterDutyCycleControlStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DemandResponseLoadControlClusterHeatingSourceControlStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DemandResponseLoadControlClusterHeatingSourceControlStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DemandResponseLoadControlClusterLoadControlEventStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DemandResponseLoadControlClusterLoadControlEventStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class DemandResponseLoadControlClusterLoadControlEventTransitionStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DemandResponseLoadControlClusterLoadControlEventTransitionStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static DemandResponseLoadControlClusterLoadControlEventTransitionStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new DemandResponseLoadControlClusterLoadControlEventTransitionStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DemandResponseLoadControlClusterPowerSavingsControlStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DemandResponseLoadControlClusterPowerSavingsControlStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DemandResponseLoadControlClusterTemperatureControlStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DemandResponseLoadControlClusterTemperatureControlStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object d(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DeviceEnergyManagementClusterConstraintsStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DeviceEnergyManagementClusterConstraintsStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DeviceEnergyManagementClusterCostStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DeviceEnergyManagementClusterCostStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static DeviceEnergyManagementClusterCostStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new DeviceEnergyManagementClusterCostStruct(tlv); }
    public static Object encodeInteger(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class DeviceEnergyManagementClusterForecastStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DeviceEnergyManagementClusterForecastStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class DeviceEnergyManagementClusterSlotStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DeviceEnergyManagementClusterSlotStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static DeviceEnergyManagementClusterSlotStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new DeviceEnergyManagementClusterSlotStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
    public static Object f(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object h(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object i(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object j(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object k(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object l(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object m(Boolean value) { return new ChipTLVType.BooleanType(value); }
    public static Object mapLongValue(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object n(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object o(ArrayList value) { return value; }
  }

  public static class DeviceEnergyManagementModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DeviceEnergyManagementModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static DeviceEnergyManagementModeClusterModeTagStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new DeviceEnergyManagementModeClusterModeTagStruct(tlv); }
    public static Object encodeIntegerValue(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DishwasherModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DishwasherModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static DishwasherModeClusterModeTagStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new DishwasherModeClusterModeTagStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class DoorLockClusterCredentialStruct {
    private final ChipTLVType.BaseTLVType tlv;

    DoorLockClusterCredentialStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static DoorLockClusterCredentialStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new DoorLockClusterCredentialStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object d(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object encodeLong(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object mapLongField(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ElectricalEnergyMeasurementClusterEnergyMeasurementStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ElectricalEnergyMeasurementClusterEnergyMeasurementStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Long value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object d(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct(tlv); }
    public static Object e(Long value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
    public static Object f(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object d(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct(tlv); }
    public static Object e(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
    public static Object f(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ElectricalPowerMeasurementClusterMeasurementRangeStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ElectricalPowerMeasurementClusterMeasurementRangeStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object c(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object d(Long value) { return new ChipTLVType.UIntType(value); }
    public static ElectricalPowerMeasurementClusterMeasurementRangeStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ElectricalPowerMeasurementClusterMeasurementRangeStruct(tlv); }
    public static Object encodeLong(Long value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
    public static Object f(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object g(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object mapLongField(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class EnergyEvseClusterChargingTargetScheduleStruct {
    private final ChipTLVType.BaseTLVType tlv;

    EnergyEvseClusterChargingTargetScheduleStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class EnergyEvseClusterChargingTargetStruct {
    private final ChipTLVType.BaseTLVType tlv;

    EnergyEvseClusterChargingTargetStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class EnergyEvseModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    EnergyEvseModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static EnergyEvseModeClusterModeTagStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new EnergyEvseModeClusterModeTagStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class GeneralDiagnosticsClusterNetworkInterface {
    private final ChipTLVType.BaseTLVType tlv;

    GeneralDiagnosticsClusterNetworkInterface(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static GeneralDiagnosticsClusterNetworkInterface d(ChipTLVType.BaseTLVType tlv) { return new GeneralDiagnosticsClusterNetworkInterface(tlv); }
  }

  public static class GroupKeyManagementClusterGroupInfoMapStruct {
    private final ChipTLVType.BaseTLVType tlv;

    GroupKeyManagementClusterGroupInfoMapStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static GroupKeyManagementClusterGroupInfoMapStruct b(ChipTLVType.BaseTLVType tlv) { return new GroupKeyManagementClusterGroupInfoMapStruct(tlv); }
  }

  public static class GroupKeyManagementClusterGroupKeyMapStruct {
    private final ChipTLVType.BaseTLVType tlv;

    GroupKeyManagementClusterGroupKeyMapStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class LaundryWasherModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    LaundryWasherModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static LaundryWasherModeClusterModeTagStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new LaundryWasherModeClusterModeTagStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class MessagesClusterMessageResponseOptionStruct {
    private final ChipTLVType.BaseTLVType tlv;

    MessagesClusterMessageResponseOptionStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static MessagesClusterMessageResponseOptionStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new MessagesClusterMessageResponseOptionStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class MessagesClusterMessageStruct {
    private final ChipTLVType.BaseTLVType tlv;

    MessagesClusterMessageStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object mapListField(ArrayList value) { return value; }
  }

  public static class MicrowaveOvenModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    MicrowaveOvenModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static MicrowaveOvenModeClusterModeTagStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new MicrowaveOvenModeClusterModeTagStruct(tlv); }
  }

  public static class ModeSelectClusterSemanticTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ModeSelectClusterSemanticTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class NetworkCommissioningClusterThreadInterfaceScanResultStruct {
    private final ChipTLVType.BaseTLVType tlv;

    NetworkCommissioningClusterThreadInterfaceScanResultStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static NetworkCommissioningClusterThreadInterfaceScanResultStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new NetworkCommissioningClusterThreadInterfaceScanResultStruct(tlv); }
  }

  public static class NetworkCommissioningClusterWiFiInterfaceScanResultStruct {
    private final ChipTLVType.BaseTLVType tlv;

    NetworkCommissioningClusterWiFiInterfaceScanResultStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static NetworkCommissioningClusterWiFiInterfaceScanResultStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new NetworkCommissioningClusterWiFiInterfaceScanResultStruct(tlv); }
  }

  public static class OvenModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    OvenModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class PowerSourceClusterBatChargeFaultChangeType {
    private final ChipTLVType.BaseTLVType tlv;

    PowerSourceClusterBatChargeFaultChangeType(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static PowerSourceClusterBatChargeFaultChangeType c(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatChargeFaultChangeType(tlv); }
    public static ChipTLVType.BaseTLVType d(Integer value) { return new ChipTLVType.UIntType(value); }
    public static PowerSourceClusterBatChargeFaultChangeType decodeListElement(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatChargeFaultChangeType(tlv); }
  }

  public static class PowerSourceClusterBatFaultChangeType {
    private final ChipTLVType.BaseTLVType tlv;

    PowerSourceClusterBatFaultChangeType(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ChipTLVType.BaseTLVType a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static PowerSourceClusterBatFaultChangeType b(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatFaultChangeType(tlv); }
    public static PowerSourceClusterBatFaultChangeType d(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterBatFaultChangeType(tlv); }
    public static ChipTLVType.BaseTLVType encodeInteger(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class PowerSourceClusterWiredFaultChangeType {
    private final ChipTLVType.BaseTLVType tlv;

    PowerSourceClusterWiredFaultChangeType(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static PowerSourceClusterWiredFaultChangeType a(ChipTLVType.BaseTLVType tlv) { return new PowerSourceClusterWiredFaultChangeType(tlv); }
    public static ChipTLVType.BaseTLVType b(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType encodeArrayElement(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct(tlv); }
  }

  public static class RvcCleanModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    RvcCleanModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static RvcCleanModeClusterModeTagStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new RvcCleanModeClusterModeTagStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class RvcRunModeClusterModeTagStruct {
    private final ChipTLVType.BaseTLVType tlv;

    RvcRunModeClusterModeTagStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ScenesManagementClusterAttributeValuePair {
    private final ChipTLVType.BaseTLVType tlv;

    ScenesManagementClusterAttributeValuePair(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ScenesManagementClusterExtensionFieldSet {
    private final ChipTLVType.BaseTLVType tlv;

    ScenesManagementClusterExtensionFieldSet(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ScenesManagementClusterExtensionFieldSet decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ScenesManagementClusterExtensionFieldSet(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class SoftwareDiagnosticsClusterThreadMetricsStruct {
    private final ChipTLVType.BaseTLVType tlv;

    SoftwareDiagnosticsClusterThreadMetricsStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object b(Long value) { return new ChipTLVType.UIntType(value); }
    public static Object encodeLongValue(Long value) { return new ChipTLVType.UIntType(value); }
  }

  public static class TargetNavigatorClusterTargetInfoStruct {
    private final ChipTLVType.BaseTLVType tlv;

    TargetNavigatorClusterTargetInfoStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static TargetNavigatorClusterTargetInfoStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new TargetNavigatorClusterTargetInfoStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ThermostatClusterPresetStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ThermostatClusterPresetStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static Object encodeInteger(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class ThermostatClusterScheduleStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ThermostatClusterScheduleStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ThermostatClusterScheduleTransitionStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ThermostatClusterScheduleTransitionStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object d(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class ThermostatClusterWeeklyScheduleTransitionStruct {
    private final ChipTLVType.BaseTLVType tlv;

    ThermostatClusterWeeklyScheduleTransitionStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static ThermostatClusterWeeklyScheduleTransitionStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new ThermostatClusterWeeklyScheduleTransitionStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class TimeSynchronizationClusterDSTOffsetStruct {
    private final ChipTLVType.BaseTLVType tlv;

    TimeSynchronizationClusterDSTOffsetStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class TimeSynchronizationClusterTimeZoneStruct {
    private final ChipTLVType.BaseTLVType tlv;

    TimeSynchronizationClusterTimeZoneStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class UnitTestingClusterNestedStructList {
    private final ChipTLVType.BaseTLVType tlv;

    UnitTestingClusterNestedStructList(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static UnitTestingClusterNestedStructList decodeTlv(ChipTLVType.BaseTLVType tlv) { return new UnitTestingClusterNestedStructList(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
    public static UnitTestingClusterNestedStructList f(ChipTLVType.BaseTLVType tlv) { return new UnitTestingClusterNestedStructList(tlv); }
    public static ChipTLVType.BaseTLVType h(Integer value) { return new ChipTLVType.UIntType(value); }
  }

  public static class UnitTestingClusterNullablesAndOptionalsStruct {
    private final ChipTLVType.BaseTLVType tlv;

    UnitTestingClusterNullablesAndOptionalsStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(ArrayList value) { return value; }
    public static ChipTLVType.BaseTLVType d(Integer value) { return new ChipTLVType.UIntType(value); }
    public static UnitTestingClusterNullablesAndOptionalsStruct decodeArrayElement(ChipTLVType.BaseTLVType tlv) { return new UnitTestingClusterNullablesAndOptionalsStruct(tlv); }
    public static ChipTLVType.BaseTLVType encodeInteger(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
    public static UnitTestingClusterNullablesAndOptionalsStruct m(ChipTLVType.BaseTLVType tlv) { return new UnitTestingClusterNullablesAndOptionalsStruct(tlv); }
  }

  public static class UnitTestingClusterSimpleStruct {
    private final ChipTLVType.BaseTLVType tlv;

    UnitTestingClusterSimpleStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static UnitTestingClusterSimpleStruct decodeTlv(ChipTLVType.BaseTLVType tlv) { return new UnitTestingClusterSimpleStruct(tlv); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class UnitTestingClusterTestFabricScoped {
    private final ChipTLVType.BaseTLVType tlv;

    UnitTestingClusterTestFabricScoped(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public static Object a(Integer value) { return new ChipTLVType.UIntType(value); }
    public static UnitTestingClusterTestFabricScoped b(ChipTLVType.BaseTLVType tlv) { return new UnitTestingClusterTestFabricScoped(tlv); }
    public static Object c(Integer value) { return new ChipTLVType.UIntType(value); }
    public static ChipTLVType.BaseTLVType d(Integer value) { return new ChipTLVType.UIntType(value); }
    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class UnitTestingClusterTestListStructOctet {
    private final ChipTLVType.BaseTLVType tlv;

    UnitTestingClusterTestListStructOctet(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }

  public static class UserLabelClusterLabelStruct {
    private final ChipTLVType.BaseTLVType tlv;

    UserLabelClusterLabelStruct(ChipTLVType.BaseTLVType tlv) {
      this.tlv = tlv;
    }

    public ChipTLVType.BaseTLVType encodeTlv() { return tlv; }
  }
}
