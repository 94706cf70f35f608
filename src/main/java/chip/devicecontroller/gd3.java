/*
 * Adapts ClusterReadMapping.hE to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gd3
    implements
      InteractionInfo.ClusterCommandFunction {
  public gd3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.hE(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gd3(int i) {}
}
