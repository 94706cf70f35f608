/*
 * Adapts ClusterReadMapping.readAttribute25 to ClusterCommandFunction, forwarding the cluster,
 * callback and value map unchanged so this read can be invoked like a command.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeFunction25 implements InteractionInfo.ClusterCommandFunction {

  public ReadAttributeFunction25() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.readAttribute25(cluster, callback, values);
  }

  public ReadAttributeFunction25(int i) {}
}
