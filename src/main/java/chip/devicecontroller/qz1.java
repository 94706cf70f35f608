/*
 * Serves as a cluster command function that passes the cluster, callback and launch-parameter map
 * unchanged to ClusterReadMapping.Qs; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class qz1 implements InteractionInfo.ClusterCommandFunction {
  public qz1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map launchParams) {
    ClusterReadMapping.Qs(cluster, callback, launchParams);
  }

  public qz1(int i) {}
}
