/*
 * Adapts ClusterReadMapping.readAttribute11 to ClusterCommandFunction, forwarding the cluster,
 * callback and value map unchanged so this read can be invoked like a command.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeFunction11 implements InteractionInfo.ClusterCommandFunction {

  public ReadAttributeFunction11() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.readAttribute11(cluster, callback, values);
  }

  public ReadAttributeFunction11(int i) {}
}
