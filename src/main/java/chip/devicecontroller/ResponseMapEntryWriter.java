/*
 * Keys a response list by a new CommandResponseInfo made from clusterName and output, then puts
 * the pair into responses, whose LinkedHashMap keeps insertion order.
 */
package chip.devicecontroller;

import chip.clusterinfo.CommandResponseInfo;

import java.util.LinkedHashMap;
import java.util.List;

public final class ResponseMapEntryWriter {
  public static void putResponse(String clusterName, String output, LinkedHashMap responses, List response) {
    responses.put(new CommandResponseInfo(clusterName, output), response);
  }
}
