package com.transitionseverywhere.utils;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.transition.ChangeBounds;
import android.util.Property;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets view bounds through the hidden position properties of android.transition.ChangeBounds
 * when they can be read, otherwise falls back to the superclass.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
class ViewUtilsLollipopMr1 extends ViewUtilsLollipop {

    /**
     * One point is reused for both setters on every call: it holds top-left for the first set,
     * then is overwritten with bottom-right for the second.
     */
    private static final PointF TEMP_POINT_F = new PointF();

    private static final Property<View, PointF> POSITION_PROPERTY = getChangeBoundsProperty("POSITION_PROPERTY");
    private static final Property<View, PointF> BOTTOM_RIGHT_PROPERTY = getChangeBoundsProperty("BOTTOM_RIGHT_ONLY_PROPERTY");

    /**
     * Reads a static Property field of ChangeBounds and checks that it can be used.
     * A NullPointerException from the null target is expected; any other exception means the property is unusable.
     */
    private static Property<View, PointF> getChangeBoundsProperty(String name) {

        final Field field = ReflectionUtils.getPrivateField(ChangeBounds.class, name);
        Property<View, PointF> result = null;

        final Object fieldValue = ReflectionUtils.getFieldValue(null, null, field);

        if (fieldValue instanceof Property<?, ?>) {

            final Property<View, PointF> property = (Property<View, PointF>) fieldValue;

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
    public void setLeftTopRightBottom(View view, int l, int t, int r, int b) {

        // Both properties are needed, since top-left and bottom-right are set separately; if
        // either is missing, the superclass handles the bounds.
        if((POSITION_PROPERTY == null ) || (BOTTOM_RIGHT_PROPERTY == null)) {

            super.setLeftTopRightBottom(view, l, t, r, b);

        } else {

            // Top-left goes through the position property first, then bottom-right through the
            // bottom-right-only property.
            TEMP_POINT_F.set(l, t);
            POSITION_PROPERTY.set(view, TEMP_POINT_F);
            TEMP_POINT_F.set(r, b);
            BOTTOM_RIGHT_PROPERTY.set(view, TEMP_POINT_F);
        }

    }
}
