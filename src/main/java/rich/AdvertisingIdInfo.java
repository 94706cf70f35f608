package rich;

/**
 * The advertising id (OAID) and whether the user limited ad tracking.
 */
public class AdvertisingIdInfo {
    public String id;
    public boolean limitAdTrackingEnabled;
}
