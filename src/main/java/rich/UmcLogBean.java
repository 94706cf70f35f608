package rich;

/**
 * Log record of one sign-in flow, kept in the ConfigStore under "logBean".
 */
public class UmcLogBean {
}
