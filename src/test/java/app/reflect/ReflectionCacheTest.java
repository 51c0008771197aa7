/*
 * Tests ReflectionCache by writing entries straight into its private static cache and
 * decodedStrings tables through reflection, then resolving fields and methods by entry id. A test
 * descriptor joins class ids, member name and type ids with backspace characters. Resolution
 * searches up through superclasses and interfaces and stores the found member in the entry's slot.
 * packArgs is checked to keep its arguments in order and box them.
 */
package app.reflect;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class ReflectionCacheTest {

    interface Named {
        String NAME = "named";

        String name(int index);
    }

    static class Base implements Named {
        public String name(int index) {
            return NAME + index;
        }
    }

    static class Sub extends Base {
    }

    private static Object[] table(String name) throws Exception {
        Field field = ReflectionCache.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Object[]) field.get(null);
    }

    /** Puts an entry whose text is already decoded at the slot; returns its id. */
    private static long entry(int slot, Object cached, String decoded) throws Exception {
        table("cache")[slot] = cached;
        table("decodedStrings")[slot] = decoded;
        // The id holds the slot in the bits from 46 upward, so slot 10 gives 10 << 46.
        return (long) slot << 46;
    }

    private static String id(int slot, Class cls) throws Exception {
        // A class reference inside a descriptor is the id of an entry holding that Class, written
        // in base 36.
        return Long.toString(entry(slot, cls, null), 36);
    }

    @Test
    void fieldsAndMethodsAreFoundUpTheHierarchyAndThenCached() throws Exception {
        String sub = id(1, Sub.class);
        String string = id(2, String.class);
        String integer = id(3, int.class);
        long field = entry(10, "", sub + "\bNAME\b" + string);
        // NAME is declared on Named, which Sub reaches through Base, so the search climbs into
        // interfaces.
        assertEquals(Named.class.getField("NAME"), ReflectionCache.resolveField(field, 0L));
        // After resolving, the slot holds the Field in place of the value stored there.
        assertTrue(table("cache")[10] instanceof Field);

        long method = entry(11, "", sub + "\bname\b" + integer + "\b" + string + "\b");
        Method found = ReflectionCache.resolveMethod(method, 0L);
        assertEquals(Base.class.getMethod("name", int.class), found);
        // The second resolve returns the same Method instance, taken from the cache.
        assertSame(found, ReflectionCache.resolveMethod(method, 0L));

        long missingField = entry(12, "", sub + "\bNAME\b" + integer);
        // A failed lookup throws with the exception name, class, type and member name in its
        // message.
        assertEquals("NoSuchFieldException in " + Sub.class.getName() + " int NAME",
                assertThrows(RuntimeException.class, () -> ReflectionCache.resolveField(missingField, 0L)).getMessage());
        long missingMethod = entry(13, "", sub + "\bname\b" + string + "\b" + string + "\b");
        assertThrows(RuntimeException.class, () -> ReflectionCache.resolveMethod(missingMethod, 0L));
    }

    @Test
    void argumentsArePackedInOrderAndBoxed() {
        assertArrayEquals(new Object[] {"a", 2L, 3L, null}, ReflectionCache.packArgs("a", 2L, 3L, null));
        assertArrayEquals(new Object[] {true, false, true, 4}, ReflectionCache.packArgs(true, false, true, 4));
        assertEquals(0, ReflectionCache.packArgs().length);
    }
}
