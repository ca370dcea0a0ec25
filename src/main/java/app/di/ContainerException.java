/*
 * RuntimeException carrying just a message, so callers need not declare it.
 */
package app.di;

/**
 * Unchecked container error.
 */
public class ContainerException extends RuntimeException {
    public ContainerException(String msg) {
        super(msg);
    }
}
