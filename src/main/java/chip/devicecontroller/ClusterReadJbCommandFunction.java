/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readJbAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadJbCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadJbCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readJbAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadJbCommandFunction(int i) {}
}
