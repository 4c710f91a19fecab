package com.transitionseverywhere.o;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.transition.ChangeBounds;
import android.util.Property;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets view bounds through the hidden position properties of android.transition.ChangeBounds
 * when they can be read, otherwise falls back to the superclass.
 */
@TargetApi(22)
class n extends m {

    /**
     * One point is reused for both setters on every call: it holds top-left for the first set,
     * then is overwritten with bottom-right for the second.
     */
    private static final PointF i = new PointF();

    private static final Property<View, PointF> g = m("POSITION_PROPERTY");
    private static final Property<View, PointF> h = m("BOTTOM_RIGHT_ONLY_PROPERTY");

    /**
     * Reads a static Property field of ChangeBounds and checks that it can be used.
     * A NullPointerException from the null target is expected; any other exception means the property is unusable.
     */
    private static Property<View, PointF> m(String name) {

        final Field field = g_2.d(ChangeBounds.class, name);
        Property<View, PointF> result = null;

        final Object o_field = g_2.b(null, null, field);

        if (o_field instanceof Property<?, ?>) {

            final Property<View, PointF> property = (Property<View, PointF>) o_field;

            try {

                // A null target should throw NullPointerException once the setter runs, which
                // still counts as usable; any other exception leaves the property null.
                property.set(null, new PointF());

            } catch (NullPointerException e) {

            } catch (Exception e) {

                return result;
            }

            result = property;
        }

        return result;
    }

    @Override
    public void i(View view, int l, int t, int r, int b) {

        // Both properties are needed, since top-left and bottom-right are set separately; if
        // either is missing, the superclass handles the bounds.
        if((g == null ) || (h == null)) {

            super.i(view, l, t, r, b);

        } else {

            // Top-left goes through the position property first, then bottom-right through the
            // bottom-right-only property.
            i.set(l, t);
            g.set(view, i);
            i.set(r, b);
            h.set(view, i);
        }

    }
}
