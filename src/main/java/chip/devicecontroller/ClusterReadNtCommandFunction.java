/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readNtAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadNtCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadNtCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readNtAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadNtCommandFunction(int i) {}
}
