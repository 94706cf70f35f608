/*
 * Serves as a cluster command function that passes the cluster, callback and launch-parameter map
 * unchanged to ClusterReadMapping.lu; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class qz2 implements InteractionInfo.ClusterCommandFunction {
  public qz2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map launchParams) {
    ClusterReadMapping.lu(cluster, callback, launchParams);
  }

  public qz2(int i) {}
}
