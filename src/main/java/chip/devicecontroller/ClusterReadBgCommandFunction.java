/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readBgAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadBgCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadBgCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readBgAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadBgCommandFunction(int i) {}
}
