/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package rich;

public interface EmptyConfigInterface {
}
