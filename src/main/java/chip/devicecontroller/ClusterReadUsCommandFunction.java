/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readUsAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadUsCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadUsCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readUsAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadUsCommandFunction(int i) {}
}
