// Stands in for the Matter controller library: cluster constructors and delegated callbacks.
package chip.devicecontroller;

public class ClusterInfoMapping {
  public static ChipClusters.BaseChipCluster A5(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster B4(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Bb(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster C2(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster D1(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster D4(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Da(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Db(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster F7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster G(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Gb(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster H6(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster H9(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster I9(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Ib(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster J7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster J9(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster K7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster P0(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Q8(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster R(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster S2(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster S3(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster T3(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Ua(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Va(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster W(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster W7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Xb(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Y0(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Y4(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Z3(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster Z8(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster ab(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster c6(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster c7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster constructCluster(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster createCluster(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster createCluster3(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster createClusterA(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster createClusterB(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster createClusterC(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster d9(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster f8(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster hb(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster j6(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster j8(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster k9(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster lc(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster m(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster n6(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster n8(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster o2(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster o8(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster pa(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster q5(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster s6(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster s7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster t3(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster t7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster u7(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster wa(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster x1(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster x5(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster y(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster y5(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static ChipClusters.BaseChipCluster z3(Long devicePtr, int endpointId) { return new ChipClusters.BaseChipCluster(devicePtr, endpointId); }
  public static class DelegatedAccessControlClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedAccessControlClusterAclAttributeCallback {}
  public static class DelegatedAccessControlClusterAttributeListAttributeCallback {}
  public static class DelegatedAccessControlClusterEventListAttributeCallback {}
  public static class DelegatedAccessControlClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedActionsClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedActionsClusterAttributeListAttributeCallback {}
  public static class DelegatedActionsClusterEventListAttributeCallback {}
  public static class DelegatedActivatedCarbonFilterMonitoringClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedAdministratorCommissioningClusterAdminFabricIndexAttributeCallback {}
  public static class DelegatedAdministratorCommissioningClusterAdminVendorIdAttributeCallback {}
  public static class DelegatedAirQualityClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedAirQualityClusterAttributeListAttributeCallback {}
  public static class DelegatedAirQualityClusterEventListAttributeCallback {}
  public static class DelegatedAirQualityClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedApplicationBasicClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedApplicationBasicClusterAllowedVendorListAttributeCallback {}
  public static class DelegatedApplicationBasicClusterAttributeListAttributeCallback {}
  public static class DelegatedApplicationBasicClusterEventListAttributeCallback {}
  public static class DelegatedApplicationBasicClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedBallastConfigurationClusterAttributeListAttributeCallback {}
  public static class DelegatedBallastConfigurationClusterEventListAttributeCallback {}
  public static class DelegatedBarrierControlClusterAttributeListAttributeCallback {}
  public static class DelegatedBasicInformationClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedBinaryInputBasicClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedBinaryInputBasicClusterAttributeListAttributeCallback {}
  public static class DelegatedBinaryInputBasicClusterEventListAttributeCallback {}
  public static class DelegatedBinaryInputBasicClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedBindingClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedBindingClusterAttributeListAttributeCallback {}
  public static class DelegatedBindingClusterEventListAttributeCallback {}
  public static class DelegatedBindingClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedBooleanAttributeCallback {}
  public static class DelegatedBooleanStateClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedBooleanStateClusterAttributeListAttributeCallback {}
  public static class DelegatedBooleanStateClusterEventListAttributeCallback {}
  public static class DelegatedBooleanStateClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedBridgedDeviceBasicInformationClusterAttributeListAttributeCallback {}
  public static class DelegatedBridgedDeviceBasicInformationClusterEventListAttributeCallback {}
  public static class DelegatedBridgedDeviceBasicInformationClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterMeasuredValueAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedCarbonDioxideConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback {}
  public static class DelegatedCarbonMonoxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedCarbonMonoxideConcentrationMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedCarbonMonoxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback {}
  public static class DelegatedCarbonMonoxideConcentrationMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedChannelClusterChannelListAttributeCallback {}
  public static class DelegatedCharStringAttributeCallback {}
  public static class DelegatedColorControlClusterAttributeListAttributeCallback {}
  public static class DelegatedColorControlClusterColorPointBIntensityAttributeCallback {}
  public static class DelegatedColorControlClusterColorPointGIntensityAttributeCallback {}
  public static class DelegatedColorControlClusterColorPointRIntensityAttributeCallback {}
  public static class DelegatedColorControlClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedColorControlClusterNumberOfPrimariesAttributeCallback {}
  public static class DelegatedColorControlClusterPrimary1IntensityAttributeCallback {}
  public static class DelegatedColorControlClusterPrimary2IntensityAttributeCallback {}
  public static class DelegatedColorControlClusterPrimary3IntensityAttributeCallback {}
  public static class DelegatedColorControlClusterPrimary5IntensityAttributeCallback {}
  public static class DelegatedColorControlClusterPrimary6IntensityAttributeCallback {}
  public static class DelegatedColorControlClusterStartUpColorTemperatureMiredsAttributeCallback {}
  public static class DelegatedContentControlClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedContentControlClusterAttributeListAttributeCallback {}
  public static class DelegatedContentControlClusterEventListAttributeCallback {}
  public static class DelegatedContentControlClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedContentControlClusterOnDemandRatingsAttributeCallback {}
  public static class DelegatedContentControlClusterScheduledContentRatingsAttributeCallback {}
  public static class DelegatedContentLauncherClusterAcceptHeaderAttributeCallback {}
  public static class DelegatedContentLauncherClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedContentLauncherClusterAttributeListAttributeCallback {}
  public static class DelegatedContentLauncherClusterEventListAttributeCallback {}
  public static class DelegatedContentLauncherClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedDemandResponseLoadControlClusterEventsAttributeCallback {}
  public static class DelegatedDescriptorClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedDescriptorClusterAttributeListAttributeCallback {}
  public static class DelegatedDescriptorClusterEventListAttributeCallback implements ChipClusters.DescriptorCluster.EventListAttributeCallback {}
  public static class DelegatedDescriptorClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedDescriptorClusterPartsListAttributeCallback {}
  public static class DelegatedDeviceEnergyManagementModeClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedDeviceEnergyManagementModeClusterSupportedModesAttributeCallback {}
  public static class DelegatedDishwasherAlarmClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedDishwasherAlarmClusterAttributeListAttributeCallback {}
  public static class DelegatedDishwasherAlarmClusterEventListAttributeCallback {}
  public static class DelegatedDishwasherAlarmClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedDishwasherModeClusterStartUpModeAttributeCallback {}
  public static class DelegatedDoorLockClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedDoorLockClusterAliroGroupResolvingKeyAttributeCallback implements ChipClusters.DoorLockCluster.AliroGroupResolvingKeyAttributeCallback {}
  public static class DelegatedDoorLockClusterAliroSupportedBLEUWBProtocolVersionsAttributeCallback {}
  public static class DelegatedDoorLockClusterAttributeListAttributeCallback {}
  public static class DelegatedDoorLockClusterEventListAttributeCallback {}
  public static class DelegatedDoorLockClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedDoorLockClusterLockStateAttributeCallback {}
  public static class DelegatedElectricalEnergyMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterAccuracyAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterActivePowerAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterApparentCurrentAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterApparentPowerAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterFrequencyAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterHarmonicCurrentsAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterHarmonicPhasesAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterNeutralCurrentAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterPowerFactorAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterRMSVoltageAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterRangesAttributeCallback {}
  public static class DelegatedElectricalPowerMeasurementClusterReactivePowerAttributeCallback {}
  public static class DelegatedEnergyEvseClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedEnergyEvseClusterApproximateEVEfficiencyAttributeCallback {}
  public static class DelegatedEnergyEvseClusterAttributeListAttributeCallback {}
  public static class DelegatedEnergyEvseClusterBatteryCapacityAttributeCallback {}
  public static class DelegatedEnergyEvseClusterChargingEnabledUntilAttributeCallback {}
  public static class DelegatedEnergyEvseClusterEventListAttributeCallback {}
  public static class DelegatedEnergyEvseClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedEnergyEvseClusterNextChargeRequiredEnergyAttributeCallback {}
  public static class DelegatedEnergyEvseClusterNextChargeTargetSoCAttributeCallback {}
  public static class DelegatedEnergyEvseClusterSessionDurationAttributeCallback {}
  public static class DelegatedEnergyEvseClusterSessionEnergyChargedAttributeCallback {}
  public static class DelegatedEnergyEvseClusterSessionEnergyDischargedAttributeCallback {}
  public static class DelegatedEnergyEvseClusterStateAttributeCallback {}
  public static class DelegatedEnergyEvseClusterStateOfChargeAttributeCallback {}
  public static class DelegatedEnergyEvseClusterVehicleIDAttributeCallback implements ChipClusters.EnergyEvseCluster.VehicleIDAttributeCallback {}
  public static class DelegatedEnergyEvseModeClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedEnergyEvseModeClusterAttributeListAttributeCallback {}
  public static class DelegatedEnergyEvseModeClusterEventListAttributeCallback implements ChipClusters.EnergyEvseModeCluster.EventListAttributeCallback {}
  public static class DelegatedEnergyEvseModeClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedEnergyEvseModeClusterOnModeAttributeCallback {}
  public static class DelegatedEnergyEvseModeClusterStartUpModeAttributeCallback {}
  public static class DelegatedEnergyEvseModeClusterSupportedModesAttributeCallback {}
  public static class DelegatedEnergyPreferenceClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedEthernetNetworkDiagnosticsClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedEthernetNetworkDiagnosticsClusterAttributeListAttributeCallback {}
  public static class DelegatedEthernetNetworkDiagnosticsClusterCarrierDetectAttributeCallback {}
  public static class DelegatedEthernetNetworkDiagnosticsClusterEventListAttributeCallback {}
  public static class DelegatedEthernetNetworkDiagnosticsClusterFullDuplexAttributeCallback {}
  public static class DelegatedEthernetNetworkDiagnosticsClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedEthernetNetworkDiagnosticsClusterPHYRateAttributeCallback {}
  public static class DelegatedFaultInjectionClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedFaultInjectionClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedFixedLabelClusterAttributeListAttributeCallback {}
  public static class DelegatedFloatAttributeCallback {}
  public static class DelegatedFlowMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedFlowMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedFlowMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedFlowMeasurementClusterMaxMeasuredValueAttributeCallback {}
  public static class DelegatedFlowMeasurementClusterMeasuredValueAttributeCallback {}
  public static class DelegatedFlowMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedFormaldehydeConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback {}
  public static class DelegatedFormaldehydeConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback {}
  public static class DelegatedGeneralCommissioningClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterActiveHardwareFaultsAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterActiveNetworkFaultsAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterActiveRadioFaultsAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterAttributeListAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterEventListAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedGeneralDiagnosticsClusterNetworkInterfacesAttributeCallback {}
  public static class DelegatedGroupKeyManagementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedGroupKeyManagementClusterAttributeListAttributeCallback {}
  public static class DelegatedGroupKeyManagementClusterGroupTableAttributeCallback {}
  public static class DelegatedGroupsClusterAttributeListAttributeCallback {}
  public static class DelegatedGroupsClusterEventListAttributeCallback {}
  public static class DelegatedHepaFilterMonitoringClusterAcceptedCommandListAttributeCallback implements ChipClusters.HepaFilterMonitoringCluster.AcceptedCommandListAttributeCallback {}
  public static class DelegatedHepaFilterMonitoringClusterEventListAttributeCallback {}
  public static class DelegatedHepaFilterMonitoringClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedHepaFilterMonitoringClusterReplacementProductListAttributeCallback {}
  public static class DelegatedIcdManagementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedIcdManagementClusterRegisteredClientsAttributeCallback {}
  public static class DelegatedIdentifyClusterAttributeListAttributeCallback {}
  public static class DelegatedIdentifyClusterEventListAttributeCallback {}
  public static class DelegatedIdentifyClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedIlluminanceMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedIlluminanceMeasurementClusterMaxMeasuredValueAttributeCallback {}
  public static class DelegatedIlluminanceMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedIntegerAttributeCallback implements ChipClusters.IntegerAttributeCallback {}
  public static class DelegatedKeypadInputClusterAttributeListAttributeCallback {}
  public static class DelegatedKeypadInputClusterEventListAttributeCallback {}
  public static class DelegatedLaundryDryerControlsClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedLaundryDryerControlsClusterAttributeListAttributeCallback {}
  public static class DelegatedLaundryDryerControlsClusterEventListAttributeCallback {}
  public static class DelegatedLaundryDryerControlsClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedLaundryDryerControlsClusterSelectedDrynessLevelAttributeCallback {}
  public static class DelegatedLaundryDryerControlsClusterSupportedDrynessLevelsAttributeCallback implements ChipClusters.LaundryDryerControlsCluster.SupportedDrynessLevelsAttributeCallback {}
  public static class DelegatedLaundryWasherControlsClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedLaundryWasherControlsClusterSpinSpeedsAttributeCallback {}
  public static class DelegatedLaundryWasherModeClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedLaundryWasherModeClusterOnModeAttributeCallback {}
  public static class DelegatedLaundryWasherModeClusterStartUpModeAttributeCallback {}
  public static class DelegatedLaundryWasherModeClusterSupportedModesAttributeCallback {}
  public static class DelegatedLocalizationConfigurationClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedLocalizationConfigurationClusterSupportedLocalesAttributeCallback {}
  public static class DelegatedLongAttributeCallback implements ChipClusters.LongAttributeCallback {}
  public static class DelegatedLowPowerClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedLowPowerClusterAttributeListAttributeCallback {}
  public static class DelegatedLowPowerClusterEventListAttributeCallback {}
  public static class DelegatedLowPowerClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedMediaInputClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedMediaInputClusterAttributeListAttributeCallback {}
  public static class DelegatedMediaInputClusterEventListAttributeCallback {}
  public static class DelegatedMediaInputClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedMediaInputClusterInputListAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterAttributeListAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterAvailableAudioTracksAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterAvailableTextTracksAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterDurationAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterEventListAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterSeekRangeStartAttributeCallback {}
  public static class DelegatedMediaPlaybackClusterStartTimeAttributeCallback {}
  public static class DelegatedMessagesClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedMessagesClusterActiveMessageIDsAttributeCallback {}
  public static class DelegatedMessagesClusterAttributeListAttributeCallback {}
  public static class DelegatedMessagesClusterEventListAttributeCallback {}
  public static class DelegatedMessagesClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedMessagesClusterMessagesAttributeCallback implements ChipClusters.MessagesCluster.MessagesAttributeCallback {}
  public static class DelegatedMicrowaveOvenControlClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedMicrowaveOvenControlClusterAttributeListAttributeCallback {}
  public static class DelegatedMicrowaveOvenControlClusterEventListAttributeCallback {}
  public static class DelegatedMicrowaveOvenControlClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedMicrowaveOvenModeClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedMicrowaveOvenModeClusterAttributeListAttributeCallback {}
  public static class DelegatedMicrowaveOvenModeClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedModeSelectClusterAttributeListAttributeCallback {}
  public static class DelegatedModeSelectClusterStandardNamespaceAttributeCallback {}
  public static class DelegatedModeSelectClusterSupportedModesAttributeCallback {}
  public static class DelegatedNetworkCommissioningClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterMeasuredValueAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedNitrogenDioxideConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback {}
  public static class DelegatedOctetStringAttributeCallback {}
  public static class DelegatedOnOffClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedOnOffClusterEventListAttributeCallback {}
  public static class DelegatedOnOffClusterStartUpOnOffAttributeCallback {}
  public static class DelegatedOnOffSwitchConfigurationClusterAttributeListAttributeCallback {}
  public static class DelegatedOperationalCredentialsClusterAcceptedCommandListAttributeCallback implements ChipClusters.OperationalCredentialsCluster.AcceptedCommandListAttributeCallback {}
  public static class DelegatedOperationalCredentialsClusterEventListAttributeCallback {}
  public static class DelegatedOperationalCredentialsClusterNOCsAttributeCallback {}
  public static class DelegatedOperationalStateClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedOperationalStateClusterAttributeListAttributeCallback {}
  public static class DelegatedOperationalStateClusterCountdownTimeAttributeCallback {}
  public static class DelegatedOperationalStateClusterCurrentPhaseAttributeCallback {}
  public static class DelegatedOperationalStateClusterEventListAttributeCallback {}
  public static class DelegatedOperationalStateClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedOperationalStateClusterOperationalStateListAttributeCallback {}
  public static class DelegatedOperationalStateClusterPhaseListAttributeCallback {}
  public static class DelegatedOtaSoftwareUpdateProviderClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedOtaSoftwareUpdateRequestorClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedOtaSoftwareUpdateRequestorClusterAttributeListAttributeCallback {}
  public static class DelegatedOtaSoftwareUpdateRequestorClusterDefaultOTAProvidersAttributeCallback {}
  public static class DelegatedOtaSoftwareUpdateRequestorClusterEventListAttributeCallback {}
  public static class DelegatedOtaSoftwareUpdateRequestorClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedOtaSoftwareUpdateRequestorClusterUpdateStateProgressAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterAttributeListAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterCountdownTimeAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterCurrentPhaseAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterEventListAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterOperationalStateListAttributeCallback {}
  public static class DelegatedOvenCavityOperationalStateClusterPhaseListAttributeCallback {}
  public static class DelegatedOvenModeClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedOvenModeClusterAttributeListAttributeCallback {}
  public static class DelegatedOvenModeClusterEventListAttributeCallback {}
  public static class DelegatedOvenModeClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedOvenModeClusterOnModeAttributeCallback {}
  public static class DelegatedOvenModeClusterStartUpModeAttributeCallback implements ChipClusters.OvenModeCluster.StartUpModeAttributeCallback {}
  public static class DelegatedOvenModeClusterSupportedModesAttributeCallback {}
  public static class DelegatedOzoneConcentrationMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedOzoneConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback {}
  public static class DelegatedOzoneConcentrationMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedOzoneConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback {}
  public static class DelegatedOzoneConcentrationMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedPm10ConcentrationMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedPm10ConcentrationMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedPm10ConcentrationMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedPm10ConcentrationMeasurementClusterMeasuredValueAttributeCallback {}
  public static class DelegatedPm10ConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback {}
  public static class DelegatedPm1ConcentrationMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedPm1ConcentrationMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedPm25ConcentrationMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedPm25ConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback {}
  public static class DelegatedPm25ConcentrationMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedPowerSourceClusterActiveBatChargeFaultsAttributeCallback {}
  public static class DelegatedPowerSourceClusterActiveBatFaultsAttributeCallback {}
  public static class DelegatedPowerSourceClusterAttributeListAttributeCallback {}
  public static class DelegatedPowerSourceClusterBatChargingCurrentAttributeCallback {}
  public static class DelegatedPowerSourceClusterBatPercentRemainingAttributeCallback {}
  public static class DelegatedPowerSourceClusterBatTimeRemainingAttributeCallback {}
  public static class DelegatedPowerSourceClusterBatTimeToFullChargeAttributeCallback {}
  public static class DelegatedPowerSourceClusterEndpointListAttributeCallback {}
  public static class DelegatedPowerSourceClusterEventListAttributeCallback {}
  public static class DelegatedPowerSourceClusterWiredAssessedCurrentAttributeCallback {}
  public static class DelegatedPowerSourceClusterWiredAssessedInputFrequencyAttributeCallback {}
  public static class DelegatedPowerSourceClusterWiredAssessedInputVoltageAttributeCallback {}
  public static class DelegatedPowerTopologyClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedPowerTopologyClusterActiveEndpointsAttributeCallback {}
  public static class DelegatedPowerTopologyClusterAttributeListAttributeCallback {}
  public static class DelegatedPowerTopologyClusterAvailableEndpointsAttributeCallback {}
  public static class DelegatedPowerTopologyClusterEventListAttributeCallback {}
  public static class DelegatedPowerTopologyClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedPressureMeasurementClusterScaledValueAttributeCallback {}
  public static class DelegatedProxyDiscoveryClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedProxyDiscoveryClusterAttributeListAttributeCallback {}
  public static class DelegatedProxyDiscoveryClusterEventListAttributeCallback {}
  public static class DelegatedProxyDiscoveryClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedProxyValidClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedProxyValidClusterAttributeListAttributeCallback {}
  public static class DelegatedProxyValidClusterEventListAttributeCallback {}
  public static class DelegatedProxyValidClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedPulseWidthModulationClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedPulseWidthModulationClusterAttributeListAttributeCallback {}
  public static class DelegatedPulseWidthModulationClusterEventListAttributeCallback {}
  public static class DelegatedPulseWidthModulationClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterGeneratedCommandListAttributeCallback implements ChipClusters.PumpConfigurationAndControlCluster.GeneratedCommandListAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterLifetimeEnergyConsumedAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterMaxConstFlowAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterMaxConstPressureAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterMaxConstTempAttributeCallback implements ChipClusters.PumpConfigurationAndControlCluster.MaxConstTempAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterMaxFlowAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterMaxSpeedAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterMinConstFlowAttributeCallback {}
  public static class DelegatedPumpConfigurationAndControlClusterMinConstTempAttributeCallback {}
  public static class DelegatedRadonConcentrationMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedRadonConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback {}
  public static class DelegatedRadonConcentrationMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedRadonConcentrationMeasurementClusterMeasuredValueAttributeCallback {}
  public static class DelegatedRadonConcentrationMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedRadonConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback {}
  public static class DelegatedRefrigeratorAlarmClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedRefrigeratorAlarmClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterAttributeListAttributeCallback {}
  public static class DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterEventListAttributeCallback {}
  public static class DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterGeneratedCommandListAttributeCallback implements ChipClusters.RefrigeratorAndTemperatureControlledCabinetModeCluster.GeneratedCommandListAttributeCallback {}
  public static class DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterOnModeAttributeCallback {}
  public static class DelegatedRelativeHumidityMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedRelativeHumidityMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedRelativeHumidityMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedRelativeHumidityMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedRelativeHumidityMeasurementClusterMeasuredValueAttributeCallback {}
  public static class DelegatedRvcCleanModeClusterAttributeListAttributeCallback {}
  public static class DelegatedRvcCleanModeClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedRvcCleanModeClusterSupportedModesAttributeCallback {}
  public static class DelegatedRvcOperationalStateClusterEventListAttributeCallback {}
  public static class DelegatedRvcOperationalStateClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedRvcRunModeClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedRvcRunModeClusterAttributeListAttributeCallback {}
  public static class DelegatedRvcRunModeClusterEventListAttributeCallback {}
  public static class DelegatedRvcRunModeClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedRvcRunModeClusterSupportedModesAttributeCallback {}
  public static class DelegatedScenesManagementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedScenesManagementClusterAttributeListAttributeCallback {}
  public static class DelegatedScenesManagementClusterEventListAttributeCallback {}
  public static class DelegatedScenesManagementClusterFabricSceneInfoAttributeCallback {}
  public static class DelegatedScenesManagementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedScenesManagementClusterLastConfiguredByAttributeCallback {}
  public static class DelegatedSmokeCoAlarmClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedSmokeCoAlarmClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedSoftwareDiagnosticsClusterAttributeListAttributeCallback {}
  public static class DelegatedSoftwareDiagnosticsClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedSoftwareDiagnosticsClusterThreadMetricsAttributeCallback {}
  public static class DelegatedSwitchClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedSwitchClusterAttributeListAttributeCallback {}
  public static class DelegatedSwitchClusterEventListAttributeCallback {}
  public static class DelegatedSwitchClusterGeneratedCommandListAttributeCallback implements ChipClusters.SwitchCluster.GeneratedCommandListAttributeCallback {}
  public static class DelegatedTargetNavigatorClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedTargetNavigatorClusterAttributeListAttributeCallback {}
  public static class DelegatedTargetNavigatorClusterEventListAttributeCallback {}
  public static class DelegatedTargetNavigatorClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedTemperatureControlClusterAttributeListAttributeCallback {}
  public static class DelegatedTemperatureControlClusterEventListAttributeCallback {}
  public static class DelegatedTemperatureControlClusterSupportedTemperatureLevelsAttributeCallback {}
  public static class DelegatedTemperatureMeasurementClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedTemperatureMeasurementClusterAttributeListAttributeCallback {}
  public static class DelegatedTemperatureMeasurementClusterEventListAttributeCallback {}
  public static class DelegatedTemperatureMeasurementClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedTemperatureMeasurementClusterMaxMeasuredValueAttributeCallback {}
  public static class DelegatedTemperatureMeasurementClusterMeasuredValueAttributeCallback {}
  public static class DelegatedTemperatureMeasurementClusterMinMeasuredValueAttributeCallback {}
  public static class DelegatedThermostatClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedThermostatClusterActivePresetHandleAttributeCallback {}
  public static class DelegatedThermostatClusterActiveScheduleHandleAttributeCallback {}
  public static class DelegatedThermostatClusterAttributeListAttributeCallback {}
  public static class DelegatedThermostatClusterEventListAttributeCallback {}
  public static class DelegatedThermostatClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedThermostatClusterNumberOfScheduleTransitionPerDayAttributeCallback {}
  public static class DelegatedThermostatClusterOutdoorTemperatureAttributeCallback {}
  public static class DelegatedThermostatClusterScheduleTypesAttributeCallback {}
  public static class DelegatedThermostatClusterSetpointChangeAmountAttributeCallback {}
  public static class DelegatedThermostatClusterSetpointHoldExpiryTimestampAttributeCallback {}
  public static class DelegatedThermostatClusterUnoccupiedSetbackAttributeCallback {}
  public static class DelegatedThermostatUserInterfaceConfigurationClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedThermostatUserInterfaceConfigurationClusterAttributeListAttributeCallback {}
  public static class DelegatedThermostatUserInterfaceConfigurationClusterEventListAttributeCallback {}
  public static class DelegatedThermostatUserInterfaceConfigurationClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedThreadNetworkDiagnosticsClusterActiveNetworkFaultsListAttributeCallback {}
  public static class DelegatedThreadNetworkDiagnosticsClusterChannelAttributeCallback implements ChipClusters.ThreadNetworkDiagnosticsCluster.ChannelAttributeCallback {}
  public static class DelegatedThreadNetworkDiagnosticsClusterChannelPage0MaskAttributeCallback implements ChipClusters.ThreadNetworkDiagnosticsCluster.ChannelPage0MaskAttributeCallback {}
  public static class DelegatedThreadNetworkDiagnosticsClusterDelayAttributeCallback {}
  public static class DelegatedThreadNetworkDiagnosticsClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedThreadNetworkDiagnosticsClusterNetworkNameAttributeCallback {}
  public static class DelegatedThreadNetworkDiagnosticsClusterWeightingAttributeCallback {}
  public static class DelegatedTimeFormatLocalizationClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedTimeFormatLocalizationClusterAttributeListAttributeCallback {}
  public static class DelegatedTimeFormatLocalizationClusterEventListAttributeCallback {}
  public static class DelegatedTimeFormatLocalizationClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedTimeFormatLocalizationClusterSupportedCalendarTypesAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterAttributeListAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterDSTOffsetAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterEventListAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterLocalTimeAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterTimeZoneAttributeCallback {}
  public static class DelegatedTimeSynchronizationClusterUTCTimeAttributeCallback {}
  public static class DelegatedTimerClusterAttributeListAttributeCallback {}
  public static class DelegatedTotalVolatileOrganicCompoundsConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback {}
  public static class DelegatedUnitTestingClusterAttributeListAttributeCallback {}
  public static class DelegatedUnitTestingClusterEventListAttributeCallback {}
  public static class DelegatedUnitTestingClusterListInt8uAttributeCallback {}
  public static class DelegatedUnitTestingClusterListOctetStringAttributeCallback {}
  public static class DelegatedUnitTestingClusterListStructOctetStringAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableBitmap32AttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableBitmap64AttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableCharStringAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableEnum16AttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableEnum8AttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableEnumAttrAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableFloatSingleAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt16sAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt16uAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt24sAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt24uAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt32sAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt40sAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt48sAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt48uAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt56uAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt8sAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableInt8uAttributeCallback {}
  public static class DelegatedUnitTestingClusterNullableOctetStringAttributeCallback {}
  public static class DelegatedUserLabelClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedUserLabelClusterAttributeListAttributeCallback {}
  public static class DelegatedUserLabelClusterEventListAttributeCallback {}
  public static class DelegatedUserLabelClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedUserLabelClusterLabelListAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterAttributeListAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterAutoCloseTimeAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterCurrentLevelAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterCurrentStateAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterDefaultOpenDurationAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterEventListAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterOpenDurationAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterRemainingDurationAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterTargetLevelAttributeCallback {}
  public static class DelegatedValveConfigurationAndControlClusterTargetStateAttributeCallback {}
  public static class DelegatedWakeOnLanClusterAttributeListAttributeCallback {}
  public static class DelegatedWakeOnLanClusterEventListAttributeCallback {}
  public static class DelegatedWakeOnLanClusterGeneratedCommandListAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterAcceptedCommandListAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterAttributeListAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterBssidAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterChannelNumberAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterEventListAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterOverrunCountAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterPacketMulticastTxCountAttributeCallback implements ChipClusters.WiFiNetworkDiagnosticsCluster.PacketMulticastTxCountAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterPacketUnicastRxCountAttributeCallback {}
  public static class DelegatedWiFiNetworkDiagnosticsClusterRssiAttributeCallback {}
  public static class DelegatedWindowCoveringClusterTargetPositionLiftPercent100thsAttributeCallback {}
}
