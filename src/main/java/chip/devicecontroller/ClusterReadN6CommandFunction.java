/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readN6Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadN6CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadN6CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readN6Attribute(cluster, callbackLike, arguments);
  }

  public ClusterReadN6CommandFunction(int i) {}
}
