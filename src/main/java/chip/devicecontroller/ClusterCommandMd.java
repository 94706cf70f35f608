/*
 * Adapts ClusterReadMapping.Md to InteractionInfo.ClusterCommandFunction: invokeCommand passes the
 * cluster, the ref object and the value map straight through, and the class holds no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterCommandMd implements InteractionInfo.ClusterCommandFunction {
  public ClusterCommandMd() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object ref, Map values) {
    ClusterReadMapping.Md(cluster, ref, values);
  }

  public ClusterCommandMd(int i) {}
}
