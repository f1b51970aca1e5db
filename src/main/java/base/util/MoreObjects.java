/*
 * Builds readable toString output. toStringHelper starts a helper named after the object's simple
 * class name. The add methods append name/value pairs to a singly linked list, and toString walks
 * that list in insertion order to render ClassName{name=value, ...}.
 */
package base.util;

import java.util.Arrays;

public final class MoreObjects {
    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        public static boolean initialized = false;
        public final String className;
        /**
         * head is an empty sentinel that is never rendered; tail points at the last node, so each
         * append takes constant time.
         */
        public final ValueHolder head = new ValueHolder();
        public ValueHolder tail = this.head;
        public boolean omitNullValues = false;

        public static final class ValueHolder {
            public String name;
            public ValueHolder next;
            public Object value;
        }

        public ToStringHelper(String str) {
            if (!initialized) {
                synchronized (ToStringHelper.class) {
                    if (!initialized) {
                        initialized = true;
                    }
                }
            }
            this.className = str;
        }

        public final void addValue(Object obj, String str) {
            ValueHolder valueHolder = new ValueHolder();
            this.tail.next = valueHolder;
            this.tail = valueHolder;
            valueHolder.value = obj;
            valueHolder.name = str;
        }

        /**
         * Primitive values are stored as strings, so they are never null and omitNullValues never
         * drops them; the name comes second here but first in addLong and addBoolean.
         */
        public final void addInt(int i, String str) {
            addValue(String.valueOf(i), str);
        }

        public final void addLong(String str, long j) {
            addValue(String.valueOf(j), str);
        }

        public final void addBoolean(String str, boolean z) {
            addValue(String.valueOf(z), str);
        }

        public final String toString() {
            boolean z = this.omitNullValues;
            StringBuilder stringBuilder = new StringBuilder(32);
            stringBuilder.append(this.className);
            stringBuilder.append('{');
            // obj holds the separator, empty before the first printed entry and ", " after it, so
            // skipped null entries leave no stray commas: a=5 then a null b with omitNullValues
            // gives Foo{a=5}.
            Object obj = "";
            ValueHolder valueHolder = this.head.next;
            while (valueHolder != null) {
                Object obj2 = valueHolder.value;
                if (!z || obj2 != null) {
                    stringBuilder.append(obj);
                    String str = valueHolder.name;
                    if (str != null) {
                        stringBuilder.append(str);
                        stringBuilder.append('=');
                    }
                    if (obj2 == null || !obj2.getClass().isArray()) {
                        stringBuilder.append(obj2);
                    } else {
                        // Arrays are wrapped in a one-element array so deepToString handles
                        // primitive and nested arrays, then the outer brackets are cut off:
                        // int[]{1,2} yields "[[1, 2]]" and is appended as "[1, 2]".
                        String str2 = Arrays.deepToString(new Object[]{obj2});
                        stringBuilder.append(str2, 1, str2.length() - 1);
                    }
                    obj = ", ";
                }
                valueHolder = valueHolder.next;
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }
}
