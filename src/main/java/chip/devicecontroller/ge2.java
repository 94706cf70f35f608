/*
 * Adapts ClusterReadMapping.Qw to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ge2
    implements
      InteractionInfo.ClusterCommandFunction {
  public ge2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.Qw(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public ge2(int i) {}
}
