/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readD3Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadD3CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadD3CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readD3Attribute(cluster, callbackLike, arguments);
  }

  public ClusterReadD3CommandFunction(int i) {}
}
