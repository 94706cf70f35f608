/*
 * Adapts ClusterReadMapping.yW to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gg0
    implements
      InteractionInfo.ClusterCommandFunction {
  public gg0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.yW(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gg0(int i) {}
}
