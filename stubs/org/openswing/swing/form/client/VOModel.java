/*
 * Stand-in for the OpenSwing form value-object model (the type Form.getVOModel() returns), written
 * from the project's callers: it holds the form's value object. Its static helpers read, write,
 * convert and copy value-object attributes by reflection (getX/isX, setX), as the form, its
 * controls and combos bind them.
 */
package org.openswing.swing.form.client;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VOModel {

    private ValueObject vo;

    public ValueObject getValueObject() {
        return vo;
    }

    public void setValueObject(ValueObject vo) {
        this.vo = vo;
    }

    private static Method getter(Class c, String attr) {
        if (c == null || attr == null || attr.isEmpty()) return null;
        String n = Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
        for (String p : new String[]{"get", "is"})
            try {
                Method m = c.getMethod(p + n);
                if (m.getReturnType() != void.class) return m;
            } catch (NoSuchMethodException ex) {
            }
        return null;
    }

    /** Type of attribute attr of bean, or null when the bean has no such readable attribute. */
    public static Class getType(Object bean, String attr) {
        Method g = bean == null ? null : getter(bean.getClass(), attr);
        return g == null ? null : g.getReturnType();
    }

    public static Object getValue(Object bean, String attr) {
        Method g = bean == null ? null : getter(bean.getClass(), attr);
        try {
            return g == null ? null : g.invoke(bean);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Writes v, converted to the setter's type; unknown attributes are ignored. */
    public static boolean setValue(Object bean, String attr, Object v) {
        if (bean == null || attr == null || attr.isEmpty()) return false;
        String n = "set" + Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
        for (Method m : bean.getClass().getMethods())
            if (m.getName().equals(n) && m.getParameterCount() == 1)
                try {
                    m.invoke(bean, convert(v, m.getParameterTypes()[0]));
                    return true;
                } catch (Exception ex) {
                    System.err.println("Cannot set " + attr + "=" + v + ": " + ex);
                    return false;
                }
        return false;
    }

    /** Converts v to type t (numbers, booleans, strings, dates); empty text is null, null is 0/false for primitives. */
    public static Object convert(Object v, Class t) {
        if (t == null) return v;
        Class w = t.isPrimitive() ? MethodType.methodType(t).wrap().returnType() : t;
        if (v instanceof String && w != String.class && ((String) v).trim().isEmpty()) v = null;
        if (v == null) return !t.isPrimitive() ? null : w == Boolean.class ? Boolean.FALSE : convert(0, t);
        if (w.isInstance(v)) return v;
        try {
            if (w == String.class) return v.toString();
            if (w == Boolean.class) {
                String s = v.toString().trim();
                return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("Y") || s.equals("1");
            }
            if (v instanceof Boolean) v = (Boolean) v ? 1 : 0;
            if (Number.class.isAssignableFrom(w)) {
                BigDecimal d = v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString().trim());
                if (w == Integer.class) return d.intValue();
                if (w == Long.class) return d.longValue();
                if (w == Double.class) return d.doubleValue();
                if (w == Float.class) return d.floatValue();
                if (w == Short.class) return d.shortValue();
                if (w == BigDecimal.class) return d;
            }
            if (v instanceof java.util.Date) {
                long ms = ((java.util.Date) v).getTime();
                if (w == java.sql.Date.class) return new java.sql.Date(ms);
                if (w == java.sql.Timestamp.class) return new java.sql.Timestamp(ms);
                if (w == java.sql.Time.class) return new java.sql.Time(ms);
            }
        } catch (RuntimeException ex) {
        }
        return v;
    }

    /** Equal values; BigDecimals compare by value, not scale. */
    public static boolean same(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a instanceof BigDecimal && b instanceof BigDecimal) return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        return a.equals(b);
    }

    /** Equal after conversion, e.g. Integer 5, BigDecimal 5.0 and "5" (combo keys). */
    public static boolean sameKey(Object a, Object b) {
        if (same(a, b)) return true;
        if (a == null || b == null) return false;
        if (a instanceof Number && b instanceof Number) return same(convert(a, BigDecimal.class), convert(b, BigDecimal.class));
        return a.toString().equals(b.toString());
    }

    /** A shallow copy of vo (a field-by-field clone). */
    public static ValueObject copy(ValueObject vo) {
        return vo instanceof ValueObjectImpl ? (ValueObject) ((ValueObjectImpl) vo).clone() : null;
    }
}
