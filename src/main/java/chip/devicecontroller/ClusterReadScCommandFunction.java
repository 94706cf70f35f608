/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readScAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadScCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadScCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readScAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadScCommandFunction(int i) {}
}
