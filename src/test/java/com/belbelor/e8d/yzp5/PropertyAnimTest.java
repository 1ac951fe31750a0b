/*
 * Checks the property helpers on a plain View: an IntProperty subclass reached through the generic
 * Property type must set the int value, and ViewAnimCompat's translation setter must move the
 * view.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.anim.compat.ViewAnimCompat;
import app.property.IntProperty;
import app.property.Property;

@RunWith(RobolectricTestRunner.class)
public class PropertyAnimTest {

    @Test
    public void intPropertySetsTheIntAndTheCompatSetterMovesTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        Property<View, Integer> left = new IntProperty<View>("left") {
            @Override
            public void setValue(View object, int value) {
                object.setLeft(value);
            }

            @Override
            public Integer getValue(View object) {
                return object.getLeft();
            }
        };
        // Called through Property<View, Integer> with a boxed 12; the view's left reading 12 shows
        // the call reached the int setValue.
        left.setValue(view, 12);
        assertEquals(12, view.getLeft());

        ViewAnimCompat.setTranslationYCompat(view, 30f);
        assertEquals(30f, view.getTranslationY(), 0f);
    }
}
