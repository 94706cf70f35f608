/*
 * Adapts ClusterReadMapping.readAttribute21 to ClusterCommandFunction, forwarding the cluster,
 * callback and value map unchanged so this read can be invoked like a command.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeFunction21 implements InteractionInfo.ClusterCommandFunction {

  public ReadAttributeFunction21() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.readAttribute21(cluster, callback, values);
  }

  public ReadAttributeFunction21(int i) {}
}
