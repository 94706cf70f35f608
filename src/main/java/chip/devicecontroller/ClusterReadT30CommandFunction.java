/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readT30Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadT30CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadT30CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readT30Attribute(cluster, callbackLike, arguments);
  }

  public ClusterReadT30CommandFunction(int i) {}
}
