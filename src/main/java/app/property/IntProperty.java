/*
 * Narrows Property to Integer values. The final boxed setValue unboxes and calls the primitive
 * overload, so a null value throws.
 */
package app.property;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void setValue(T object, Integer value) {
        setValue(object, value.intValue());
    }

    public abstract void setValue(T object, int value);
}
