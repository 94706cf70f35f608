/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.AM and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerThirteen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerThirteen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.AM(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerThirteen2(int i)
  {
  }
}
