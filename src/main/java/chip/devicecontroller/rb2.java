/*
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.tM; the int constructor ignores its value.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class rb2 implements InteractionInfo.ClusterCommandFunction {
  public rb2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.tM(cluster, callback, arguments);
  }

  public rb2(int i) {}
}
