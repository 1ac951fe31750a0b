/*
 * Describes a named, typed value that is read from an object of type T. Subclasses must implement
 * getValue.
 */
package app.property;

public abstract class Property<T, V> {
    public final String mName;
    public final Class<V> mType;

    public Property(Class<V> type, String name) {
        mName = name;
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public abstract V getValue(T object);

    /**
     * By default every property is read-only. The exception names the property, and subclasses
     * override this to allow writes.
     */
    public void setValue(T object, V value) {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }

    public Class<V> getType() {
        return mType;
    }
}
