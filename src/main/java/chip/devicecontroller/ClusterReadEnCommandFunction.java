/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readEnAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadEnCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadEnCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readEnAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadEnCommandFunction(int i) {}
}
