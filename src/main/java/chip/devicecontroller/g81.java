/*
 * Adapts ClusterReadMapping.CT to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g81
    implements
      InteractionInfo.ClusterCommandFunction {
  public g81() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.CT(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public g81(int i) {}
}
