/*
 * Implements invokeCommand by forwarding the cluster, callback and argument map unchanged to
 * ClusterReadMapping.invokeReadAttribute4; the class holds no state, and all its behavior lives
 * there.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeCommandFunction4
    implements InteractionInfo.ClusterCommandFunction {
  public ReadAttributeCommandFunction4() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.invokeReadAttribute4(cluster, callback, arguments);
  }

  public ReadAttributeCommandFunction4(int i) {}
}
