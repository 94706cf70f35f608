/*
 * Adapts the command-function interface to ClusterReadMapping.el: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m82 implements InteractionInfo.ClusterCommandFunction {
  public m82() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.el(cluster, arg, additionalParameters);
  }

  public m82(int i) {}
}
