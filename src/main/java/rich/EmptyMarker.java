/*
 * Empty class with only a no-argument constructor, carrying no state or behavior.
 */
package rich;

public class EmptyMarker {
    public EmptyMarker() {
    }
}
