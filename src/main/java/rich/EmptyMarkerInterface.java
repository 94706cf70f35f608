/*
 * Declares an interface with no methods, so implementing types gain no behavior.
 */
package rich;

public interface EmptyMarkerInterface {
}
