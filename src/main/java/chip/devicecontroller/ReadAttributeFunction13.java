/*
 * Adapts ClusterReadMapping.readAttribute13 to ClusterCommandFunction, forwarding the cluster,
 * callback and value map unchanged so this read can be invoked like a command.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeFunction13 implements InteractionInfo.ClusterCommandFunction {

  public ReadAttributeFunction13() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.readAttribute13(cluster, callback, values);
  }

  public ReadAttributeFunction13(int i) {}
}
