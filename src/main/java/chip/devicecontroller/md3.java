/*
 * Adapts the command-function interface to ClusterReadMapping.w8: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class md3 implements InteractionInfo.ClusterCommandFunction {
  public md3() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.w8(cluster, arg, additionalParameters);
  }

  public md3(int i) {}
}
