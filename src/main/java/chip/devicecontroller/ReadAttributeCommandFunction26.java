/*
 * Implements invokeCommand by forwarding the cluster, callback and argument map unchanged to
 * ClusterReadMapping.invokeReadAttribute26; the class holds no state, and all its behavior lives
 * there.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ReadAttributeCommandFunction26
    implements InteractionInfo.ClusterCommandFunction {
  public ReadAttributeCommandFunction26() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.invokeReadAttribute26(cluster, callback, arguments);
  }

  public ReadAttributeCommandFunction26(int i) {}
}
