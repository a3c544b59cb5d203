/*
 * Untyped one-argument function over plain Object values.
 */
package functional;

public interface Function {
    Object apply(Object value);
}
