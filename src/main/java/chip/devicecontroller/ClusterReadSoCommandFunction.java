/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readSoAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadSoCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadSoCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readSoAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadSoCommandFunction(int i) {}
}
