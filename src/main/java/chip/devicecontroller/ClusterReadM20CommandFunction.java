/*
 * Adapts the cluster command interface to a static read routine: invokeCommand hands the cluster,
 * callback object and argument map unchanged to ClusterReadMapping.readM20Attribute.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

final public class ClusterReadM20CommandFunction implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadM20CommandFunction() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callbackLike, Map<String, Object> arguments) {
    ClusterReadMapping.readM20Attribute(cluster, callbackLike, arguments);
  }

  public ClusterReadM20CommandFunction(int i) {}
}
