/*
 * Adapts ClusterReadMapping.TH to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gj0
    implements
      InteractionInfo.ClusterCommandFunction {
  public gj0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.TH(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gj0(int i) {}
}
