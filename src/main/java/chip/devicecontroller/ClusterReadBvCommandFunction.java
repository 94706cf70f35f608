/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readBvAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadBvCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadBvCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readBvAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadBvCommandFunction(int i) {}
}
