/*
 * Adapts ClusterReadMapping.CW to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gj1
    implements
      InteractionInfo.ClusterCommandFunction {
  public gj1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.CW(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gj1(int i) {}
}
