/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.CU and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerNine2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerNine2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.CU(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerNine2(int i)
  {
  }
}
