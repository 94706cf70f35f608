/*
 * Implements invokeCommand by forwarding the cluster, callback and argument map unchanged to
 * ClusterReadMapping.invokeReadAttribute1; the class holds no state, and all its behavior lives
 * there.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeCommandFunction1
    implements InteractionInfo.ClusterCommandFunction {
  public ReadAttributeCommandFunction1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.invokeReadAttribute1(cluster, callback, arguments);
  }

  public ReadAttributeCommandFunction1(int i) {}
}
