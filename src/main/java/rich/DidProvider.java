package rich;

/**
 * Reads a device identifier from a vendor's identifier service; an empty string means none was
 * given.
 */
public abstract class DidProvider {
    public abstract String getDid();
}
