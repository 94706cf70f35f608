/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.x and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerSix2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerSix2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.x(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerSix2(int i)
  {
  }
}
