/*
 * Identifies a binding by its type together with a qualifier annotation class; equals and hashCode
 * compare both. Keys built with of() use the nested Qualifier as a marker for "no qualifier", and
 * toString then prints only the type name. Any other qualifier is printed as an @ and its
 * annotation name before the type.
 */
package app.di;

import java.lang.annotation.Annotation;

public final class Key<T> {

    public @interface Qualifier {

    }


    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    public Key(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> Key<T> of(Class<T> type) {
        return new Key<>(Qualifier.class, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class comparison is used here; the class is final, so no subclass can break
        // symmetry.
        if (o == null || Key.class != o.getClass()) return false;

        Key<?> key = (Key<?>) o;

        if (!type.equals(key.type)) return false;
        return qualifier.equals(key.qualifier);

    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + qualifier.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return qualifier == Qualifier.class
                ? type.getName()
                : "@" + qualifier.getName() + " " + type.getName();
    }
}
