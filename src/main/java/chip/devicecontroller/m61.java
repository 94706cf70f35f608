/*
 * Adapts the command-function interface to ClusterReadMapping.Gj: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m61 implements InteractionInfo.ClusterCommandFunction {
  public m61() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.Gj(cluster, arg, additionalParameters);
  }

  public m61(int i) {}
}
