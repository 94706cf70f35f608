/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.Zh and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerEighteen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerEighteen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.Zh(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerEighteen2(int i)
  {
  }
}
