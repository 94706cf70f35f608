/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readQeAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadQeCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadQeCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readQeAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadQeCommandFunction(int i) {}
}
