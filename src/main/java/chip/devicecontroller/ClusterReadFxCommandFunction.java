/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readFxAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadFxCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadFxCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readFxAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadFxCommandFunction(int i) {}
}
