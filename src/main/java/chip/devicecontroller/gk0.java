/*
 * Adapts ClusterReadMapping.DF to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gk0
    implements
      InteractionInfo.ClusterCommandFunction {
  public gk0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.DF(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gk0(int i) {}
}
