/*
 * Serves as a cluster command function that passes the cluster, callback and launch-parameter map
 * unchanged to ClusterReadMapping.oZ; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class qx2 implements InteractionInfo.ClusterCommandFunction {
  public qx2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map launchParams) {
    ClusterReadMapping.oZ(cluster, callback, launchParams);
  }

  public qx2(int i) {}
}
