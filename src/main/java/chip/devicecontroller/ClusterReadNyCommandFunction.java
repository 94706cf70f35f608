/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readNyAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadNyCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadNyCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readNyAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadNyCommandFunction(int i) {}
}
