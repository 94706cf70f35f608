/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readMxAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadMxCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadMxCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readMxAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadMxCommandFunction(int i) {}
}
