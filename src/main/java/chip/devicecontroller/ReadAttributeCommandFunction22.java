/*
 * Implements invokeCommand by forwarding the cluster, callback and argument map unchanged to
 * ClusterReadMapping.invokeReadAttribute22; the class holds no state, and all its behavior lives
 * there.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeCommandFunction22
    implements InteractionInfo.ClusterCommandFunction {
  public ReadAttributeCommandFunction22() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.invokeReadAttribute22(cluster, callback, arguments);
  }

  public ReadAttributeCommandFunction22(int i) {}
}
