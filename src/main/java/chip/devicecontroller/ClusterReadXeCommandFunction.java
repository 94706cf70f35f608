/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readXeAttribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadXeCommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadXeCommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readXeAttribute(cluster, callbackLike, arguments);
  }

  public ClusterReadXeCommandFunction(int i) {}
}
