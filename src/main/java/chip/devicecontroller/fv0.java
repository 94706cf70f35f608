/*
 * Implements the cluster command function by handing the cluster, callback and argument map
 * unchanged to ClusterReadMapping.fm; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fv0 implements InteractionInfo.ClusterCommandFunction {
  public fv0() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.fm(cluster, callback, commandArguments);
  }

  public fv0(int i) {}
}
