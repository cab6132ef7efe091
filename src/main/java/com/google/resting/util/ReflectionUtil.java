/*
 * Builds a flat text dump of an object's field values by reflection. getField and getAllFields
 * walk the superclass chain. describe gathers the fields of the given class and all its ancestors.
 * It appends name=value for strings, primitives, enums and java.* values, and recurses into other
 * objects and into each element of collections. An identity set of the objects on the current
 * recursion path stops cycles.
 */
package com.google.resting.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ReflectionUtil {

    /**
     * Takes the name of a field and walks up the hierarchy until it finds it or throws NoSucheFieldException
     */
    public static Field getField(Class clazz, String name) throws NoSuchFieldException {
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException ex) {
            // getSuperclass returns null for Object, interfaces and primitives, so the search ends
            // there and the exception from that last lookup is rethrown.
            if (null != clazz.getSuperclass()) {
                return getField(clazz.getSuperclass(), name);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Walks up the ancestry and finds all fields.
     */
    public static List<Field> getAllFields(Class clazz, List<Field> fields) {
        // The class's own fields come first, then each ancestor's in turn; getDeclaredFields
        // includes private and static fields. They are appended to the caller's list, which is
        // also what is returned.
        fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
        if (null != clazz.getSuperclass()) {
            return getAllFields(clazz.getSuperclass(), fields);
        } else {
            return fields;
        }
    }

    public static StringBuffer describe(Object obj, Class clazz, StringBuffer sb) {
        // The set compares by identity, so two distinct objects whose equals says they match are
        // still both described.
        return describe(obj, clazz, sb, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
    }

    private static StringBuffer describe(Object obj, Class clazz, StringBuffer sb, Set<Object> seen) {
        // An object already on the current path is skipped, which ends cycles such as parent-child
        // back references.
        if (!seen.add(obj)) {
            return sb;
        }
        List<Field> fields = new ArrayList<Field>();
        fields = ReflectionUtil.getAllFields(clazz, fields);
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                Object value = field.get(obj);
                Class t = field.getType();
                if (value == null) {
                    continue;
                }
                // Each element gets a "name attributes: " prefix and is described by its runtime
                // class. For example, a list field addrs with two elements yields two such
                // prefixes, each followed by that element's fields.
                if (Collection.class.isAssignableFrom(field.getType())) {

                    for (Object i : (Collection) value) {
                        Class c = i.getClass();
                        sb.append(field.getName());
                        sb.append(" attributes: ");
                        describe(i, c, sb, seen);
                    }

                } else if (t.equals(String.class) || t.isPrimitive() || value instanceof Enum
                        || value.getClass().getName().startsWith("java.")) {
                    sb.append(field.getName());
                    sb.append("=");
                    sb.append(value);
                    sb.append(",");
                } else {
                    // Nested objects are described by the field's declared type, so fields that
                    // exist only on a runtime subclass are not listed.
                    describe(value, t, sb, seen);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Removing the object after its fields keeps only the path in the set, so an object
        // reached twice through separate branches is still described both times.
        seen.remove(obj);
        return sb;
    }
}
