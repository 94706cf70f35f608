// Stands in for the Matter controller library: one command or attribute read of a cluster.
package chip.clusterinfo;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class InteractionInfo {
  public interface ClusterCommandFunction {
    void invokeCommand(
        ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> commandArguments);
  }
}
