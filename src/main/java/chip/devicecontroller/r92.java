/*
 * Serves as a cluster command function that passes the cluster, callback and launch-parameter map
 * unchanged to ClusterReadMapping.If; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class r92 implements InteractionInfo.ClusterCommandFunction {
  public r92() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map launchParams) {
    ClusterReadMapping.If(cluster, callback, launchParams);
  }

  public r92(int i) {}
}
