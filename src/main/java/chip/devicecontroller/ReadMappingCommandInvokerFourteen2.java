/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.qa and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerFourteen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerFourteen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.qa(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerFourteen2(int i)
  {
  }
}
