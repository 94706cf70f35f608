package rich;

/**
 * The server configuration of the sign-in flow, kept in the ConfigStore under "current_config".
 * It is built from the configuration's JSON text; null gives the defaults.
 */
public class UmcConfigBean {
    public final String json;

    public UmcConfigBean(String json) {
        this.json = json;
    }
}
