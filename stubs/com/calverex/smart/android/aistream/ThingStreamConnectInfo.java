// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream;

/** Where and as whom the stream connects; read from the cloud's JSON answer. */
public class ThingStreamConnectInfo {
    public String username;
    public String password;
    public String clientId;
    public String host;
    public int port;
    public String localKey;
    public int clientType;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public int getClientType() { return clientType; }
    public void setClientType(int clientType) { this.clientType = clientType; }

    @Override
    public String toString() {
        return "ThingStreamConnectInfo{username=" + username + ", host=" + host + ", port=" + port + ", clientType=" + clientType + "}";
    }
}
