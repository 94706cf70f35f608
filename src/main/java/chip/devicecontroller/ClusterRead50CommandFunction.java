/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.read50Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterRead50CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterRead50CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.read50Attribute(cluster, callbackLike, arguments);
  }

  public ClusterRead50CommandFunction(int i) {}
}
