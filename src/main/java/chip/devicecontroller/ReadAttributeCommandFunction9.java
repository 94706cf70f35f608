/*
 * Implements invokeCommand by forwarding the cluster, callback and argument map unchanged to
 * ClusterReadMapping.invokeReadAttribute9; the class holds no state, and all its behavior lives
 * there.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeCommandFunction9
    implements InteractionInfo.ClusterCommandFunction {
  public ReadAttributeCommandFunction9() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.invokeReadAttribute9(cluster, callback, arguments);
  }

  public ReadAttributeCommandFunction9(int i) {}
}
