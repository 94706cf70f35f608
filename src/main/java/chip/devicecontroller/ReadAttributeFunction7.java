/*
 * Adapts ClusterReadMapping.readAttribute7 to ClusterCommandFunction, forwarding the cluster,
 * callback and value map unchanged so this read can be invoked like a command.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeFunction7 implements InteractionInfo.ClusterCommandFunction {

  public ReadAttributeFunction7() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.readAttribute7(cluster, callback, values);
  }

  public ReadAttributeFunction7(int i) {}
}
