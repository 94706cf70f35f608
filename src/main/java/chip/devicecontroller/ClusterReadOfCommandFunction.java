/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readOfAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadOfCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadOfCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readOfAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadOfCommandFunction(int i) {}
}
