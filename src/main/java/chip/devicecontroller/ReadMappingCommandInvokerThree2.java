/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.Z0 and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerThree2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerThree2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.Z0(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerThree2(int i)
  {
  }
}
