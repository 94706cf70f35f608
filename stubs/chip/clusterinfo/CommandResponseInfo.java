// Stands in for the Matter controller library: the name and type of one command response value.
package chip.clusterinfo;

public class CommandResponseInfo {
  public final String name;
  public final String type;

  public CommandResponseInfo(String name, String type) {
    this.name = name;
    this.type = type;
  }
}
