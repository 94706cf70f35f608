/*
 * Adapts the command-function interface to ClusterReadMapping.p9: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m92 implements InteractionInfo.ClusterCommandFunction {
  public m92() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.p9(cluster, arg, additionalParameters);
  }

  public m92(int i) {}
}
