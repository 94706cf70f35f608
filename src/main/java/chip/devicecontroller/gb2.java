/*
 * Adapts ClusterReadMapping.md to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gb2
    implements
      InteractionInfo.ClusterCommandFunction {
  public gb2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.md(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gb2(int i) {}
}
