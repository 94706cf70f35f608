/*
 * Adapts the command-function interface to ClusterReadMapping.i7: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m72 implements InteractionInfo.ClusterCommandFunction {
  public m72() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.i7(cluster, arg, additionalParameters);
  }

  public m72(int i) {}
}
