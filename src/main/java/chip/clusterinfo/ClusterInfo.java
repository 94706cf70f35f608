/*
 * Pairs a factory that builds a cluster for a device id and endpoint with a map of named
 * interaction infos, so that callers can construct the cluster and look up its commands by name.
 */
package chip.clusterinfo;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class ClusterInfo {
  public final ClusterConstructor createClusterFunction;
  public final Map<String, InteractionInfo> commands;

  public ClusterInfo(
      ClusterConstructor createClusterFunction, Map<String, InteractionInfo> commands) {
    this.createClusterFunction = createClusterFunction;
    this.commands = commands;
  }

  public void combineCommands(Map<String, InteractionInfo> newCommands) {
    // Changes the stored map in place, so that map must be mutable; a new entry replaces any old
    // one with the same name.
    commands.putAll(newCommands);
  }

  public Map<String, InteractionInfo> getCommands() {
    return this.commands;
  }

  public ClusterConstructor getCreateClusterFunction() {
    return this.createClusterFunction;
  }

  @FunctionalInterface
  public static interface ClusterConstructor {
    /**
     * Returns the cluster bound to the given device id and endpoint.
     */
    ChipClusters.BaseChipCluster create(Long id, int endpointId);
  }
}
