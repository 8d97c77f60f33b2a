/*
 * Contract for producing a copy of an object, or loading another instance's state into it.
 */
package qualevan.application.tools;

public interface SpeedyCopy<T> {
    public T duplicate();
    void copyFrom(T tt);
}
