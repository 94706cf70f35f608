/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.hn and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerSixteen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerSixteen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.hn(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerSixteen2(int i)
  {
  }
}
