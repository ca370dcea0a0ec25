/*
 * Reports a component failure as a ContainerException that carries only a message.
 */
package app.di;

public class ComponentException extends ContainerException {
    public ComponentException(String msg) {
        super(msg);
    }
}
