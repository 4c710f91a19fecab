/*
 * Stand-in for the reflection helpers of a shrunk transitions library (not served).
 */
package com.transitionseverywhere.o;

import java.lang.reflect.Field;

class g_2 {

    /**
     * The declared field of that name, made accessible; null when there is none.
     */
    static Field d(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The field's value on the target, or the default when it cannot be read.
     */
    static Object b(Object target, Object defaultValue, Field field) {
        if (field == null) return defaultValue;
        try {
            return field.get(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
