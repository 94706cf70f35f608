/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.Yx and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerSeven2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerSeven2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.Yx(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerSeven2(int i)
  {
  }
}
