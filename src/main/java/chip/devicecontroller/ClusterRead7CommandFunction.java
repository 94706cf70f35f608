/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.read7Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterRead7CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterRead7CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.read7Attribute(cluster, callbackLike, arguments);
  }

  public ClusterRead7CommandFunction(int i) {}
}
