/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readZhAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadZhCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadZhCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readZhAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadZhCommandFunction(int i) {}
}
