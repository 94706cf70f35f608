/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.read50bAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterRead50bCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterRead50bCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.read50bAttribute(cluster, callbackLike, arguments);
  }

  public ClusterRead50bCommandFunction(int i) {}
}
