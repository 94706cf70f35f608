/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.K1 and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerNineteen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerNineteen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.K1(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerNineteen2(int i)
  {
  }
}
