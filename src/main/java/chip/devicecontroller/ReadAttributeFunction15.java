/*
 * Adapts ClusterReadMapping.readAttribute15 to ClusterCommandFunction, forwarding the cluster,
 * callback and value map unchanged so this read can be invoked like a command.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeFunction15 implements InteractionInfo.ClusterCommandFunction {

  public ReadAttributeFunction15() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.readAttribute15(cluster, callback, values);
  }

  public ReadAttributeFunction15(int i) {}
}
