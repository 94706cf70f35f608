/*
 * Adapts ClusterReadMapping.readAttribute4 to ClusterCommandFunction, forwarding the cluster,
 * callback and value map unchanged so this read can be invoked like a command.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeFunction4 implements InteractionInfo.ClusterCommandFunction {

  public ReadAttributeFunction4() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.readAttribute4(cluster, callback, values);
  }

  public ReadAttributeFunction4(int i) {}
}
