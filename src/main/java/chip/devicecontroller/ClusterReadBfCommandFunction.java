/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readBfAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadBfCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadBfCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readBfAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadBfCommandFunction(int i) {}
}
