/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.read10Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterRead10CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterRead10CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.read10Attribute(cluster, callbackLike, arguments);
  }

  public ClusterRead10CommandFunction(int i) {}
}
