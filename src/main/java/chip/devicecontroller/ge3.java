/*
 * Adapts ClusterReadMapping.IZ to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ge3
    implements
      InteractionInfo.ClusterCommandFunction {
  public ge3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.IZ(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public ge3(int i) {}
}
