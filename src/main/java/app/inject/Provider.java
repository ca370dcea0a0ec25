/*
 * Single-method source of a T; the tests implement it with lambdas.
 */
package app.inject;

public interface Provider<T> {
    T get();
}
