/*
 * Serves as a cluster command function that passes the cluster, callback and launch-parameter map
 * unchanged to ClusterReadMapping.rF; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class r04 implements InteractionInfo.ClusterCommandFunction {
  public r04() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map launchParams) {
    ClusterReadMapping.rF(cluster, callback, launchParams);
  }

  public r04(int i) {}
}
