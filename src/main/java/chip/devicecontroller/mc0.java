/*
 * Adapts the command-function interface to ClusterReadMapping.Fl: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mc0 implements InteractionInfo.ClusterCommandFunction {
  public mc0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.Fl(cluster, arg, additionalParameters);
  }

  public mc0(int i) {}
}
