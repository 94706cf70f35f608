/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readRrAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadRrCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadRrCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readRrAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadRrCommandFunction(int i) {}
}
