/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readAkAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadAkCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadAkCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readAkAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadAkCommandFunction(int i) {}
}
