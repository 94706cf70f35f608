/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readEzAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadEzCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadEzCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readEzAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadEzCommandFunction(int i) {}
}
