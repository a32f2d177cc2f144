package com.fm.mxemail.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the presenter named by the type argument of a BaseActivity or BaseFragment subclass.
 */
final class PresenterFactory {
    private PresenterFactory() {
    }

    /** A new presenter of the type argument given to base, or null for a raw subclass. */
    static <P> P create(Class<?> cls, Class<?> base) {
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return null;
        }
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            P presenter = (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + arg, e);
        }
    }
}
