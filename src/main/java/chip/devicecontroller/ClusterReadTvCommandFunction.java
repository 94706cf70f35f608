/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readTvAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadTvCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadTvCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readTvAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadTvCommandFunction(int i) {}
}
