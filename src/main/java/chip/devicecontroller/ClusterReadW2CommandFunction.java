/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readW2Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadW2CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadW2CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readW2Attribute(cluster, callbackLike, arguments);
  }

  public ClusterReadW2CommandFunction(int i) {}
}
