/*
 * Adapts ClusterReadMapping.tV to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gb0
    implements
      InteractionInfo.ClusterCommandFunction {
  public gb0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.tV(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gb0(int i) {}
}
