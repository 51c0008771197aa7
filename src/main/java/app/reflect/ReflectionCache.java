/*
 * Turns 64-bit ids into Class, Field and Method objects through reflection, and keeps each result
 * in a static slot table so that a repeated id returns the stored object without any new work.
 * decodeEntry maps an id and a run id to a slot and XOR-decodes the text stored there. loadClass,
 * resolveField and resolveMethod parse that text, load the classes it names through further ids,
 * and walk superclass and interface chains until they find a match. They then overwrite the slot's
 * String with the result. The packArgs overloads box their arguments into Object arrays, and
 * decryptString decodes and interns strings from a separate 65536-slot pair of arrays.
 */
package app.reflect;

import com.intellij.ide.j.G.z_;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Resolves classes, fields and methods from cached entries, packs arguments into arrays
// and decrypts strings.
public class ReflectionCache {
    /**
     * A slot that holds a String counts as unresolved. loadClass, resolveField and resolveMethod
     * replace that String with the Class, Field or Method they find. On the next call their
     * instanceof String check fails, so they skip parsing and searching and only cast the stored
     * object.
     */
    private static final Object[] cache;
    /**
     * Holds the decoded text for the cache slot with the same index. It is written once and never
     * cleared, which is what lets decodeEntry return early on every later call, even after
     * cache[i] has become a resolved object.
     */
    private static final String[] decodedStrings;
    private static final long seed = z_.a(-4899562121948171632L, 8346909215015798193L, null).a(241026974524015L);
    /**
     * decryptString reads its input from here at the index it derives. That index must hold a
     * non-empty string before the first request for it, because the first char selects the key.
     */
    private static final String[] encodedNames;
    /**
     * Holds the interned results, parallel to encodedNames. A non-null slot means decryption at
     * that index has already run.
     */
    private static final String[] decodedNames;

    static {
        // The slot index of decodeEntry runs 0 to 262143 and that of decryptString 0 to 65535.
        cache = new Object[262144];
        // Has the same length as cache, so any index decodeEntry returns is valid in both arrays.
        decodedStrings = new String[262144];
        encodedNames = new String[65536];
        // Parallel to encodedNames and indexed by the same 16-bit value.
        decodedNames = new String[65536];
    }

    // Derives the table index from the key, decodes the cached string there once and returns the index.
    private static int decodeEntry(long key, long runId) {
        // The low 16 bits of runId are placed in the top 16 bits, and the whole of runId in the
        // low bits, before the XOR. With runId 0, which the nested lookups in this class always
        // pass, k is simply key.
        long k = key ^ (runId << 48 | runId);
        // The top 18 bits of k select the slot, from 0 to 262143. For example, k =
        // 1716477986885112 divided by 2^46 (70368744177664) is 24 with a remainder, so slot 24 is
        // used.
        int i = (int) (k >>> 46);
        // The early return keeps decoding to at most once per slot, however many times the id is
        // resolved.
        if (decodedStrings[i] != null)
            return i;

        Object o = cache[i];
        // A slot that holds a resolved object, or nothing, is returned unchanged. Each caller then
        // reads cache[i] itself and decides what to do.
        if (!(o instanceof String))
            return i;

        int shift = 14;
        // Bits 42 to 47 of k pick a shift from this table. Bits 46 and 47 also belong to the slot
        // index, so the shift is partly tied to the slot. The value 63 has no case and keeps the
        // initial 14.
        switch ((int) (k >>> 42 & 0x3f)) {
            case 0: shift = 12; break;
            case 1: shift = 52; break;
            case 2: shift = 51; break;
            case 3: shift = 41; break;
            case 4: shift = 30; break;
            case 5: shift = 42; break;
            case 6: shift = 44; break;
            case 7: shift = 18; break;
            case 8: shift = 20; break;
            case 9: shift = 23; break;
            case 10: shift = 4; break;
            case 11: shift = 21; break;
            case 12: shift = 61; break;
            case 13: shift = 35; break;
            case 14: shift = 1; break;
            case 15: shift = 56; break;
            case 16: shift = 3; break;
            case 17: shift = 53; break;
            case 18: shift = 45; break;
            case 19: shift = 26; break;
            case 20: shift = 48; break;
            case 21: shift = 7; break;
            case 22: shift = 34; break;
            case 23: shift = 29; break;
            case 24: shift = 38; break;
            case 25: shift = 46; break;
            case 26: shift = 49; break;
            case 27: shift = 33; break;
            case 28: shift = 8; break;
            case 29: shift = 58; break;
            case 30: shift = 27; break;
            case 31: shift = 39; break;
            case 32: shift = 17; break;
            case 33: shift = 50; break;
            case 34: shift = 5; break;
            case 35: shift = 43; break;
            case 36: shift = 54; break;
            case 37: shift = 57; break;
            case 38: shift = 31; break;
            case 39: shift = 9; break;
            case 40: shift = 24; break;
            case 41: shift = 47; break;
            case 42: shift = 11; break;
            case 43: shift = 16; break;
            case 44: shift = 60; break;
            case 45: shift = 6; break;
            case 46: shift = 62; break;
            case 47: shift = 36; break;
            case 48: shift = 22; break;
            case 49: shift = 15; break;
            case 50: shift = 13; break;
            case 51: shift = 28; break;
            case 52: shift = 32; break;
            case 53: shift = 25; break;
            case 54: shift = 2; break;
            case 55: shift = 0; break;
            case 56: shift = 55; break;
            case 57: shift = 63; break;
            case 58: shift = 40; break;
            case 59: shift = 37; break;
            case 60: shift = 19; break;
            case 61: shift = 59; break;
            case 62: shift = 10; break;
        }
        // Builds six key values from 7-bit groups of k: arr[0] comes from bits 35 to 41 and arr[5]
        // from bits 0 to 6. Each is reduced by shift modulo 128. For example, a group of 5 with a
        // shift of 12 gives 5 - 12 = -7, which wraps to 121.
        int[] arr = new int[6];
        for (int j = 0; j < 6; j++) {
            int l = (int) (k >>> 7 * (5 - j) & 0x7f) - shift;
            // Adding 128 keeps every key value in 0..127, so the XOR below changes only the low
            // seven bits of a char.
            if (l < 0) l += 128;
            arr[j] = l;
        }

        char[] c = ((String)o).toCharArray();
        // Char j is XORed with arr[j % 6], so the six key values repeat across the string.
        for (int j = 0; j < c.length; j++) {
            int i1 = arr[j % arr.length];
            // A zero key stops decoding at that position, and every later char stays as stored. A
            // zero arises whenever a 7-bit group equals the shift, for example a group of 12 with
            // a shift of 12.
            if (i1 == 0) break;
            c[j] ^= i1;
        }
        // The result is stored before returning, so the resolvers read the decoded text from
        // decodedStrings rather than from cache.
        decodedStrings[i] = new String(c);
        return i;
    }

    /**
     * Returns the Class for an id. On first use it loads the class by the slot's decoded name and
     * stores the Class in that slot; later calls return the stored Class without decoding or
     * loading again.
     */
    private static Class loadClass(long id, long runId) {
        int index = decodeEntry(id, runId);
        Object entry = cache[index];
        if (entry instanceof String) {
            try {
                // The single-argument Class.forName uses the class loader of this class and
                // initializes the loaded class as part of the call.
                Class cls = Class.forName(decodedStrings[index]);
                cache[index] = cls;
                return cls;
            } catch (Exception ex) {
                // Any Exception, checked or unchecked, is rethrown as a RuntimeException that
                // carries only the original's toString text. Errors such as
                // ExceptionInInitializerError are not caught here and pass straight through.
                throw new RuntimeException(ex.toString());
            }
        }
        // This is reached once the slot no longer holds a String, that is, after an earlier
        // successful load has stored the Class.
        return (Class) entry;
    }

    /**
     * Scans only the fields declared directly on cls, of any access level. It requires the field
     * type to be identical to type, so a field declared with a subtype or supertype does not
     * match. It returns the first match in getDeclaredFields order, or null.
     */
    private static Field findField(Class cls, String name, Class type) {
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals(name) && fields[i].getType() == type) {
                return fields[i];
            }
        }
        return null;
    }

    /**
     * Searches depth-first: first cls's own declared fields, then each superinterface in
     * getInterfaces order. It recurses fully into one interface before trying the next, and
     * returns null only when the whole interface tree misses.
     */
    private static Field findFieldInInterfaces(Class cls, String name, Class type) {
        Field field = findField(cls, name, type);
        if (field != null) {
            return field;
        }
        Class[] interfaces = cls.getInterfaces();
        if (interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
                Field field2 = findFieldInInterfaces(interfaces[i], name, type);
                if (field2 != null) {
                    return field2;
                }
            }
        }
        return null;
    }

    // Entries are descriptors separated by char 8: owner class id, field name, field type id (ids in base 36).
    public static Field resolveField(long id, long runId) {
        // The first call for an id parses its descriptor and searches for the field. Every later
        // call finds the Field already in the slot and takes the cast at the end.
        int index = decodeEntry(id, runId);
        Object entry = cache[index];
        if (entry instanceof String) {
            String str = decodedStrings[index];
            // If the separator is missing, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException. A badly formed descriptor therefore fails here
            // instead of returning null.
            int sep = str.indexOf(8);
            String clsId = str.substring(0, sep);
            // The owner id is parsed in base 36 and loaded with run id 0, so its slot comes
            // straight from the top 18 bits of the parsed value. For example, "1z" parses to 1*36
            // + 35 = 71.
            Class fieldClass = loadClass(Long.parseLong(clsId, 36), 0L);
            int sep2 = sep + 1;
            // The second separator ends the field name. The type id runs from there to the end of
            // the string, so a field descriptor must not end with char 8, or parseLong would throw
            // NumberFormatException.
            int sep3 = str.indexOf(8, sep2);
            String fieldName = str.substring(sep2, sep3);
            int sep4 = sep3 + 1;
            String typeId = str.substring(sep4);
            Class fieldType = loadClass(Long.parseLong(typeId, 36), 0L);
            // Searches each class from the owner upward. For each one it checks the declared
            // fields first, then its interfaces depth-first, and only then moves to the
            // superclass. A field declared lower in the chain therefore wins over one with the
            // same name and type declared higher up.
            Class currentClass = fieldClass;
            Field field = null;
            do {
                field = findField(currentClass, fieldName, fieldType);
                if (field != null) {
                    break;
                }
                Class[] interfaces = currentClass.getInterfaces();
                if (interfaces != null) {
                    for (int i = 0; i < interfaces.length; i++) {
                        field = findFieldInInterfaces(interfaces[i], fieldName, fieldType);
                        if (field != null) {
                            break;
                        }
                    }
                    if (field != null) {
                        break;
                    }
                }
                // This check runs after java.lang.Object's own fields and interfaces have been
                // searched, so the exception means the whole chain missed. The message reads, for
                // example, "NoSuchFieldException in java.lang.String int length": owner name, type
                // name, then field name.
                if (currentClass.getName().equals("java.lang.Object")) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("NoSuchFieldException in ").append(fieldClass.getName()).append(' ').append(fieldType.getName()).append(' ').append(fieldName);
                    throw new RuntimeException(sb.toString());
                }
                currentClass = currentClass.getSuperclass();
                // A null superclass occurs when the current class is an interface or a primitive
                // type. The search then continues at the class from the fixed entry. That class's
                // own superclass chain has to reach java.lang.Object for the loop to end.
                if (currentClass == null) {
                    currentClass = loadClass(1716477986885112L, 0L);
                }
            } while (field == null);
            // Replacing the descriptor with the Field makes later calls skip parsing and
            // searching. decodedStrings keeps the text, so decodeEntry's early return still
            // applies.
            cache[index] = field;
            return field;
        }
        return (Field) entry;
    }

    /**
     * Like findField, this searches declared methods only, of any access level. The return type
     * and each parameter type must be identical to the requested ones; no widening, boxing or
     * subtype match is accepted. It returns the first match in getDeclaredMethods order, or null.
     */
    private static Method findMethod(Class cls, String name, Class returnType, int argCount, Class[] argTypes) {
        Method[] methods = cls.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getReturnType() == returnType) {
                Class[] parameterTypes = methods[i].getParameterTypes();
                // The count is checked first so that the loop below never indexes past the end of
                // parameterTypes or argTypes.
                if (parameterTypes.length == argCount) {
                    boolean matches = true;
                    // Parameter types are compared position by position, and the first mismatch
                    // rejects the candidate.
                    for (int c = 0; c < argCount; c++) {
                        if (parameterTypes[c] != argTypes[c]) {
                            matches = false;
                            break;
                        }
                    }
                    if (matches) {
                        return methods[i];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches depth-first, the same way findFieldInInterfaces does: cls's declared methods first,
     * then each superinterface in order, recursing into each one before moving to the next.
     */
    private static Method findMethodInInterfaces(Class cls, String name, Class returnType, int argCount, Class[] argTypes) {
        Method method = findMethod(cls, name, returnType, argCount, argTypes);
        if (method != null) {
            return method;
        }
        Class[] interfaces = cls.getInterfaces();
        if (interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
                Method method2 = findMethodInInterfaces(interfaces[i], name, returnType, argCount, argTypes);
                if (method2 != null) {
                    return method2;
                }
            }
        }
        return null;
    }

    // Entries are descriptors separated by char 8: owner class id, method name, parameter type ids,
    // then the return type id (ids in base 36).
    public static Method resolveMethod(long id, long runId) {
        int index = decodeEntry(id, runId);
        Object entry = cache[index];
        if (entry instanceof String) {
            String str = decodedStrings[index];
            // The owner id ends at the first separator. A descriptor without one makes substring
            // throw StringIndexOutOfBoundsException, as in resolveField.
            int sep = str.indexOf(8);
            String clsId = str.substring(0, sep);
            Class methodClass = loadClass(Long.parseLong(clsId, 36), 0L);
            int sep2 = sep + 1;
            int sep3 = str.indexOf(8, sep2);
            String methodName = str.substring(sep2, sep3);
            int sep4 = sep3;
            // This loop counts the separators after the one that ends the method name. The
            // descriptor must end with char 8 after every type id, including the last. Example:
            // "C\bname\bP1\bP2\bR\b" gives typeIdCount 3 and argCount 2.
            int typeIdCount = -1;
            do {
                typeIdCount++;
                sep4++;
                sep4 = str.indexOf(8, sep4);
            } while (sep4 > -1);
            // The last type id is the return type, so every id before it is a parameter. Three ids
            // mean two parameters; one id means no parameters and an empty argTypes.
            int argCount = typeIdCount - 1;
            Class[] argTypes = new Class[argCount];
            int sep5 = sep3 + 1;
            Class returnType = null;
            // Each id is loaded in turn, and returnType is assigned on every pass. After the loop
            // it therefore holds the last type, the return type, while only the first argCount
            // types were copied into argTypes.
            for (int i = 0; i < typeIdCount; i++) {
                int sep6 = str.indexOf(8, sep5);
                // If the trailing separator is missing, sep6 is -1 on the last pass and substring
                // throws StringIndexOutOfBoundsException.
                String typeId = str.substring(sep5, sep6);
                returnType = loadClass(Long.parseLong(typeId, 36), 0L);
                if (i < argCount) {
                    argTypes[i] = returnType;
                }
                sep5 = sep6 + 1;
            }
            Class currentClass = methodClass;
            Method method = null;
            // The first pass searches declared methods along the superclass chain only, without
            // interfaces. Reaching java.lang.Object without a match breaks out to the interface
            // pass instead of throwing.
            while (method == null) {
                method = findMethod(currentClass, methodName, returnType, argCount, argTypes);
                if (method == null) {
                    if (currentClass.getName().equals("java.lang.Object")) {
                        break;
                    }
                    currentClass = currentClass.getSuperclass();
                    // A null superclass, as an interface has, switches to the class from a fixed
                    // entry, which the loop then searches.
                    if (currentClass == null) {
                        currentClass = loadClass(1716477986885112L, 0L);
                        continue;
                    }
                }
            }
            // A match from a class in the chain is stored in the slot and returned, and the
            // interface pass is skipped.
            if (method != null) {
                cache[index] = method;
                return method;
            }
            // The second pass restarts at the owner and, for each class in its superclass chain,
            // searches that class's interfaces depth-first. Class-declared methods were already
            // ruled out by the first pass, so only a method declared on an interface can match
            // here.
            Class currentInterface = methodClass;
            while (method == null) {
                Class[] interfaces = currentInterface.getInterfaces();
                if (interfaces != null) {
                    for (int i = 0; i < interfaces.length; i++) {
                        method = findMethodInInterfaces(interfaces[i], methodName, returnType, argCount, argTypes);
                        if (method != null) {
                            break;
                        }
                    }
                    if (method != null) {
                        break;
                    }
                }
                // This stops at java.lang.Object after its interfaces have been searched, the same
                // boundary the first pass uses.
                if (currentInterface.getName().equals("java.lang.Object")) {
                    break;
                }
                currentInterface = currentInterface.getSuperclass();
                // The same fixed-entry switch as the first pass, so both passes walk the same
                // chain of classes.
                if (currentInterface == null) {
                    currentInterface = loadClass(1716477986885112L, 0L);
                }
            }
            if (method != null) {
                cache[index] = method;
                return method;
            }
            // Both passes missed. The message lists the owner, return type, name and parameter
            // types, for example "NoSuchMethodException in a.B void run(int, java.lang.String)".
            // The ", " separator is left out after the last parameter.
            StringBuffer sb = new StringBuffer();
            sb.append("NoSuchMethodException in ").append(methodClass.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
            for (int i2 = 0; i2 < argCount; i2++) {
                sb.append(argTypes[i2].getName());
                if (i2 + 1 < argCount) {
                    sb.append(", ");
                }
            }
            sb.append(')');
            throw new RuntimeException(sb.toString());
        }
        return (Method) entry;
    }

    /**
     * Each packArgs overload returns a new array that holds its arguments in parameter order.
     * Primitive values are boxed and references are stored as given, null included. This overload
     * returns a fresh zero-length array on every call.
     */
    public static Object[] packArgs() {
        return new Object[0];
    }

    public static Object[] packArgs(long l0) {
        // new Long always allocates a new box, unlike Long.valueOf, so boxes from two calls are
        // never identical. Compare packed values with equals, not ==.
        return new Object[]{new Long(l0)};
    }

    public static Object[] packArgs(int i0, int i1) {
        // Both ints are boxed separately, so element 0 is i0 and element 1 is i1, each as a new
        // Integer.
        return new Object[]{new Integer(i0), new Integer(i1)};
    }

    public static Object[] packArgs(long l0, Object o1) {
        // Element 0 is the boxed long and element 1 is the reference unchanged, so the array is
        // mixed: one Long followed by any object.
        return new Object[]{new Long(l0), o1};
    }

    public static Object[] packArgs(Object o0, Object o1) {
        return new Object[]{o0, o1};
    }

    public static Object[] packArgs(Object o0) {
        return new Object[]{o0};
    }

    public static Object[] packArgs(boolean z0) {
        // new Boolean does not reuse Boolean.TRUE or Boolean.FALSE, so the element is never
        // identical to those constants. Test it with booleanValue or equals.
        return new Object[]{new Boolean(z0)};
    }

    public static Object[] packArgs(Object o0, long l1, Object o2) {
        // The Long sits in the middle slot, between the two references, in the same order as the
        // parameters.
        return new Object[]{o0, new Long(l1), o2};
    }

    public static Object[] packArgs(int i0) {
        return new Object[]{new Integer(i0)};
    }

    public static Object[] packArgs(boolean z0, boolean z1, boolean z2, int i3) {
        // The element types follow the parameter order: three Booleans, then one Integer, four
        // elements in all.
        return new Object[]{new Boolean(z0), new Boolean(z1), new Boolean(z2), new Integer(i3)};
    }

    public static Object[] packArgs(Object o0, int i1) {
        return new Object[]{o0, new Integer(i1)};
    }

    public static Object[] packArgs(Object o0, long l1, long l2, Object o3) {
        // The two longs become two separate Long objects at indexes 1 and 2, between the
        // references at 0 and 3.
        return new Object[]{o0, new Long(l1), new Long(l2), o3};
    }

    public static Object[] packArgs(int i0, Object o1) {
        return new Object[]{new Integer(i0), o1};
    }

    public static Object[] packArgs(boolean z0, boolean z1) {
        return new Object[]{new Boolean(z0), new Boolean(z1)};
    }

    public static Object[] packArgs(Object o0, Object o1, Object o2) {
        return new Object[]{o0, o1, o2};
    }

    public static Object[] packArgs(Object o0, Object o1, Object o2, Object o3) {
        return new Object[]{o0, o1, o2, o3};
    }

    public static Object[] packArgs(Object o0, int i1, Object o2) {
        // The Integer sits at index 1, between the two references.
        return new Object[]{o0, new Integer(i1), o2};
    }

    public static Object[] packArgs(Object o0, Object o1, Object o2, Object o3, Object o4, Object o5) {
        // Six references are stored in order, with no boxing or copying of their contents.
        return new Object[]{o0, o1, o2, o3, o4, o5};
    }

    public static Object[] packArgs(Object o0, boolean z1) {
        // Returns the reference at index 0 and a newly boxed Boolean at index 1.
        return new Object[]{o0, new Boolean(z1)};
    }

    // Decrypts the string at the index derived from the first and third argument once and caches it.
    private static String decryptString(int encodedSeed, int keySeed, int g) {
        // keySeed takes no part in the index. When g equals the XOR constant the two cancel, so
        // the index is encodedSeed's low 16 bits. For example, 0x12345 ^ 0x603b ^ 0x603b masked
        // with 0xffff gives 0x2345.
        int idx = (((encodedSeed) ^ (g) ^ 0x603b)) & 0xffff;
        // Decryption runs only on the first request for an index. Later requests return the stored
        // interned string, whatever keySeed they pass.
        if(decodedNames[idx] == null) {
            // encodedNames[idx] must be non-null and non-empty. A null slot throws
            // NullPointerException, and an empty array makes c[0] below throw
            // ArrayIndexOutOfBoundsException.
            char[] c = encodedNames[idx].toCharArray();
            int key;
            // The low byte of the first char selects a key byte from this table; only the value
            // 0xff falls to the default. The first char is also decrypted by the loop below, so it
            // acts both as the selector and as data.
            switch(c[0] & 0xff) {
                case 0x0:
                    key = 0x47;
                    break;
                case 0x1:
                    key = 0xcf;
                    break;
                case 0x2:
                    key = 0xa0;
                    break;
                case 0x3:
                    key = 0xe4;
                    break;
                case 0x4:
                    key = 0x8c;
                    break;
                case 0x5:
                    key = 0xe;
                    break;
                case 0x6:
                    key = 0xaf;
                    break;
                case 0x7:
                    key = 0x61;
                    break;
                case 0x8:
                    key = 0x10;
                    break;
                case 0x9:
                    key = 0x13;
                    break;
                case 0xa:
                    key = 0x38;
                    break;
                case 0xb:
                    key = 0x88;
                    break;
                case 0xc:
                    key = 0x12;
                    break;
                case 0xd:
                    key = 0x28;
                    break;
                case 0xe:
                    key = 0xc7;
                    break;
                case 0xf:
                    key = 0x3;
                    break;
                case 0x10:
                    key = 0xbc;
                    break;
                case 0x11:
                    key = 0xb5;
                    break;
                case 0x12:
                    key = 0x76;
                    break;
                case 0x13:
                    key = 0x32;
                    break;
                case 0x14:
                    key = 0x41;
                    break;
                case 0x15:
                    key = 0xf4;
                    break;
                case 0x16:
                    key = 0xd8;
                    break;
                case 0x17:
                    key = 0x15;
                    break;
                case 0x18:
                    key = 0x73;
                    break;
                case 0x19:
                    key = 0xa5;
                    break;
                case 0x1a:
                    key = 0xe9;
                    break;
                case 0x1b:
                    key = 0xc6;
                    break;
                case 0x1c:
                    key = 0xf8;
                    break;
                case 0x1d:
                    key = 0x69;
                    break;
                case 0x1e:
                    key = 0xa1;
                    break;
                case 0x1f:
                    key = 0xe1;
                    break;
                case 0x20:
                    key = 0x7e;
                    break;
                case 0x21:
                    key = 0xfe;
                    break;
                case 0x22:
                    key = 0x24;
                    break;
                case 0x23:
                    key = 0x1a;
                    break;
                case 0x24:
                    key = 0xda;
                    break;
                case 0x25:
                    key = 0x7c;
                    break;
                case 0x26:
                    key = 0x7a;
                    break;
                case 0x27:
                    key = 0x60;
                    break;
                case 0x28:
                    key = 0x5e;
                    break;
                case 0x29:
                    key = 0x7d;
                    break;
                case 0x2a:
                    key = 0x1e;
                    break;
                case 0x2b:
                    key = 0x89;
                    break;
                case 0x2c:
                    key = 0x2d;
                    break;
                case 0x2d:
                    key = 0x5d;
                    break;
                case 0x2e:
                    key = 0x1b;
                    break;
                case 0x2f:
                    key = 0xd0;
                    break;
                case 0x30:
                    key = 0x9d;
                    break;
                case 0x31:
                    key = 0x19;
                    break;
                case 0x32:
                    key = 0x4a;
                    break;
                case 0x33:
                    key = 0x56;
                    break;
                case 0x34:
                    key = 0x2a;
                    break;
                case 0x35:
                    key = 0x7b;
                    break;
                case 0x36:
                    key = 0xe0;
                    break;
                case 0x37:
                    key = 0xc;
                    break;
                case 0x38:
                    key = 0x79;
                    break;
                case 0x39:
                    key = 0x78;
                    break;
                case 0x3a:
                    key = 0xa;
                    break;
                case 0x3b:
                    key = 0x94;
                    break;
                case 0x3c:
                    key = 0xd2;
                    break;
                case 0x3d:
                    key = 0xb1;
                    break;
                case 0x3e:
                    key = 0x98;
                    break;
                case 0x3f:
                    key = 0xc8;
                    break;
                case 0x40:
                    key = 0x51;
                    break;
                case 0x41:
                    key = 0xaa;
                    break;
                case 0x42:
                    key = 0xde;
                    break;
                case 0x43:
                    key = 0x77;
                    break;
                case 0x44:
                    key = 0x43;
                    break;
                case 0x45:
                    key = 0x2;
                    break;
                case 0x46:
                    key = 0x97;
                    break;
                case 0x47:
                    key = 0x5c;
                    break;
                case 0x48:
                    key = 0x36;
                    break;
                case 0x49:
                    key = 0xb6;
                    break;
                case 0x4a:
                    key = 0xa7;
                    break;
                case 0x4b:
                    key = 0x5b;
                    break;
                case 0x4c:
                    key = 0xca;
                    break;
                case 0x4d:
                    key = 0x86;
                    break;
                case 0x4e:
                    key = 0x0;
                    break;
                case 0x4f:
                    key = 0x54;
                    break;
                case 0x50:
                    key = 0xcb;
                    break;
                case 0x51:
                    key = 0x74;
                    break;
                case 0x52:
                    key = 0x2e;
                    break;
                case 0x53:
                    key = 0xdc;
                    break;
                case 0x54:
                    key = 0x82;
                    break;
                case 0x55:
                    key = 0x62;
                    break;
                case 0x56:
                    key = 0xeb;
                    break;
                case 0x57:
                    key = 0x31;
                    break;
                case 0x58:
                    key = 0xb0;
                    break;
                case 0x59:
                    key = 0x92;
                    break;
                case 0x5a:
                    key = 0xee;
                    break;
                case 0x5b:
                    key = 0x9c;
                    break;
                case 0x5c:
                    key = 0x9b;
                    break;
                case 0x5d:
                    key = 0xa4;
                    break;
                case 0x5e:
                    key = 0x35;
                    break;
                case 0x5f:
                    key = 0xea;
                    break;
                case 0x60:
                    key = 0xf2;
                    break;
                case 0x61:
                    key = 0x45;
                    break;
                case 0x62:
                    key = 0x8;
                    break;
                case 0x63:
                    key = 0xa8;
                    break;
                case 0x64:
                    key = 0x49;
                    break;
                case 0x65:
                    key = 0xce;
                    break;
                case 0x66:
                    key = 0x8e;
                    break;
                case 0x67:
                    key = 0x7;
                    break;
                case 0x68:
                    key = 0x23;
                    break;
                case 0x69:
                    key = 0x83;
                    break;
                case 0x6a:
                    key = 0xbf;
                    break;
                case 0x6b:
                    key = 0x6d;
                    break;
                case 0x6c:
                    key = 0x84;
                    break;
                case 0x6d:
                    key = 0x63;
                    break;
                case 0x6e:
                    key = 0x22;
                    break;
                case 0x6f:
                    key = 0x30;
                    break;
                case 0x70:
                    key = 0x3b;
                    break;
                case 0x71:
                    key = 0xd1;
                    break;
                case 0x72:
                    key = 0x46;
                    break;
                case 0x73:
                    key = 0x5f;
                    break;
                case 0x74:
                    key = 0x52;
                    break;
                case 0x75:
                    key = 0xfd;
                    break;
                case 0x76:
                    key = 0x17;
                    break;
                case 0x77:
                    key = 0x9f;
                    break;
                case 0x78:
                    key = 0x67;
                    break;
                case 0x79:
                    key = 0x2f;
                    break;
                case 0x7a:
                    key = 0x4;
                    break;
                case 0x7b:
                    key = 0x59;
                    break;
                case 0x7c:
                    key = 0x93;
                    break;
                case 0x7d:
                    key = 0x8b;
                    break;
                case 0x7e:
                    key = 0x57;
                    break;
                case 0x7f:
                    key = 0xb3;
                    break;
                case 0x80:
                    key = 0x21;
                    break;
                case 0x81:
                    key = 0x3e;
                    break;
                case 0x82:
                    key = 0x3d;
                    break;
                case 0x83:
                    key = 0xe2;
                    break;
                case 0x84:
                    key = 0xf;
                    break;
                case 0x85:
                    key = 0xa9;
                    break;
                case 0x86:
                    key = 0xb2;
                    break;
                case 0x87:
                    key = 0x65;
                    break;
                case 0x88:
                    key = 0x4b;
                    break;
                case 0x89:
                    key = 0x1c;
                    break;
                case 0x8a:
                    key = 0xed;
                    break;
                case 0x8b:
                    key = 0x2b;
                    break;
                case 0x8c:
                    key = 0xbe;
                    break;
                case 0x8d:
                    key = 0xe3;
                    break;
                case 0x8e:
                    key = 0x72;
                    break;
                case 0x8f:
                    key = 0xf9;
                    break;
                case 0x90:
                    key = 0x81;
                    break;
                case 0x91:
                    key = 0x71;
                    break;
                case 0x92:
                    key = 0xef;
                    break;
                case 0x93:
                    key = 0x55;
                    break;
                case 0x94:
                    key = 0xe8;
                    break;
                case 0x95:
                    key = 0x6e;
                    break;
                case 0x96:
                    key = 0x96;
                    break;
                case 0x97:
                    key = 0x6c;
                    break;
                case 0x98:
                    key = 0xba;
                    break;
                case 0x99:
                    key = 0x3c;
                    break;
                case 0x9a:
                    key = 0xfc;
                    break;
                case 0x9b:
                    key = 0xd5;
                    break;
                case 0x9c:
                    key = 0x8d;
                    break;
                case 0x9d:
                    key = 0x5a;
                    break;
                case 0x9e:
                    key = 0x2c;
                    break;
                case 0x9f:
                    key = 0x68;
                    break;
                case 0xa0:
                    key = 0x7f;
                    break;
                case 0xa1:
                    key = 0xfa;
                    break;
                case 0xa2:
                    key = 0x70;
                    break;
                case 0xa3:
                    key = 0xff;
                    break;
                case 0xa4:
                    key = 0x16;
                    break;
                case 0xa5:
                    key = 0xac;
                    break;
                case 0xa6:
                    key = 0x95;
                    break;
                case 0xa7:
                    key = 0xd7;
                    break;
                case 0xa8:
                    key = 0x20;
                    break;
                case 0xa9:
                    key = 0x6;
                    break;
                case 0xaa:
                    key = 0xf1;
                    break;
                case 0xab:
                    key = 0x1f;
                    break;
                case 0xac:
                    key = 0xc3;
                    break;
                case 0xad:
                    key = 0xf3;
                    break;
                case 0xae:
                    key = 0x42;
                    break;
                case 0xaf:
                    key = 0xdf;
                    break;
                case 0xb0:
                    key = 0x11;
                    break;
                case 0xb1:
                    key = 0xb7;
                    break;
                case 0xb2:
                    key = 0x6b;
                    break;
                case 0xb3:
                    key = 0x3a;
                    break;
                case 0xb4:
                    key = 0x9e;
                    break;
                case 0xb5:
                    key = 0x18;
                    break;
                case 0xb6:
                    key = 0x58;
                    break;
                case 0xb7:
                    key = 0xf7;
                    break;
                case 0xb8:
                    key = 0x14;
                    break;
                case 0xb9:
                    key = 0x85;
                    break;
                case 0xba:
                    key = 0x40;
                    break;
                case 0xbb:
                    key = 0x27;
                    break;
                case 0xbc:
                    key = 0xe5;
                    break;
                case 0xbd:
                    key = 0x39;
                    break;
                case 0xbe:
                    key = 0x53;
                    break;
                case 0xbf:
                    key = 0x80;
                    break;
                case 0xc0:
                    key = 0x29;
                    break;
                case 0xc1:
                    key = 0xd;
                    break;
                case 0xc2:
                    key = 0xb;
                    break;
                case 0xc3:
                    key = 0x3f;
                    break;
                case 0xc4:
                    key = 0x4e;
                    break;
                case 0xc5:
                    key = 0x37;
                    break;
                case 0xc6:
                    key = 0x34;
                    break;
                case 0xc7:
                    key = 0x48;
                    break;
                case 0xc8:
                    key = 0xab;
                    break;
                case 0xc9:
                    key = 0x87;
                    break;
                case 0xca:
                    key = 0xdd;
                    break;
                case 0xcb:
                    key = 0x75;
                    break;
                case 0xcc:
                    key = 0x44;
                    break;
                case 0xcd:
                    key = 0x90;
                    break;
                case 0xce:
                    key = 0xe7;
                    break;
                case 0xcf:
                    key = 0x50;
                    break;
                case 0xd0:
                    key = 0xc1;
                    break;
                case 0xd1:
                    key = 0xd9;
                    break;
                case 0xd2:
                    key = 0xb4;
                    break;
                case 0xd3:
                    key = 0x1;
                    break;
                case 0xd4:
                    key = 0x33;
                    break;
                case 0xd5:
                    key = 0x4d;
                    break;
                case 0xd6:
                    key = 0x64;
                    break;
                case 0xd7:
                    key = 0x4f;
                    break;
                case 0xd8:
                    key = 0xc2;
                    break;
                case 0xd9:
                    key = 0x25;
                    break;
                case 0xda:
                    key = 0xcd;
                    break;
                case 0xdb:
                    key = 0x26;
                    break;
                case 0xdc:
                    key = 0xfb;
                    break;
                case 0xdd:
                    key = 0xa2;
                    break;
                case 0xde:
                    key = 0x6a;
                    break;
                case 0xdf:
                    key = 0xad;
                    break;
                case 0xe0:
                    key = 0xbb;
                    break;
                case 0xe1:
                    key = 0xdb;
                    break;
                case 0xe2:
                    key = 0xc4;
                    break;
                case 0xe3:
                    key = 0xb9;
                    break;
                case 0xe4:
                    key = 0xf0;
                    break;
                case 0xe5:
                    key = 0xf6;
                    break;
                case 0xe6:
                    key = 0x9;
                    break;
                case 0xe7:
                    key = 0xae;
                    break;
                case 0xe8:
                    key = 0x6f;
                    break;
                case 0xe9:
                    key = 0x8f;
                    break;
                case 0xea:
                    key = 0x66;
                    break;
                case 0xeb:
                    key = 0xd3;
                    break;
                case 0xec:
                    key = 0xec;
                    break;
                case 0xed:
                    key = 0xc5;
                    break;
                case 0xee:
                    key = 0xa3;
                    break;
                case 0xef:
                    key = 0xe6;
                    break;
                case 0xf0:
                    key = 0x9a;
                    break;
                case 0xf1:
                    key = 0xb8;
                    break;
                case 0xf2:
                    key = 0x99;
                    break;
                case 0xf3:
                    key = 0xd6;
                    break;
                case 0xf4:
                    key = 0xf5;
                    break;
                case 0xf5:
                    key = 0x5;
                    break;
                case 0xf6:
                    key = 0xa6;
                    break;
                case 0xf7:
                    key = 0xd4;
                    break;
                case 0xf8:
                    key = 0xcc;
                    break;
                case 0xf9:
                    key = 0x91;
                    break;
                case 0xfa:
                    key = 0xc9;
                    break;
                case 0xfb:
                    key = 0x8a;
                    break;
                case 0xfc:
                    key = 0xc0;
                    break;
                case 0xfd:
                    key = 0x1d;
                    break;
                case 0xfe:
                    key = 0xbd;
                    break;
                default:
                    key = 0x4c;
                    break;
            }
            // Only the low 16 bits of keySeed ^ g matter here. For example, with keySeed ^ g =
            // 0x1234 and key 0x40, evenKey = 0x34 - 0x40 = -12, which wraps to 244.
            int evenKey = ((keySeed^g) & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // This uses the second byte the same way: in the same example, 0x12 - 0x40 = -46 wraps
            // to 210.
            int oddKey = (((keySeed^g) & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars at even and odd positions use two separate running keys, so each parity forms
            // its own chain.
            for(int i = 0; i < c.length; i++) {
                if(i%2 == 0) {
                    // XORing with a key below 256 changes only the low byte of the char; any
                    // higher bits pass through.
                    c[i] = (char) ((((c[i] ^ evenKey))));
                    // The next even key is the decoded char XORed with the old key rotated left by
                    // 5 within a byte. For example, 0xF4 rotates to 0x9E, and a decoded 0x41 then
                    // gives 0xDF. Each char therefore depends on every earlier char of the same
                    // parity, and the pass has to run from index 0 forward.
                    evenKey = (c[i] ^ ((evenKey<<5) | (evenKey>>>3))) & 0xff;
                } else {
                    c[i] = (char) ((((c[i] ^ oddKey))));
                    // Updates the odd-position key the same way from the decoded odd char,
                    // independent of the even chain.
                    oddKey = (c[i] ^ ((oddKey<<5) | (oddKey>>>3))) & 0xff;
                }
            }
            // Interning makes equal results share one String instance, both with each other and
            // with equal string constants, so == holds between them.
            decodedNames[idx] = (new String(c)).intern();
        }
        // Returns the stored string whether it was decrypted on this call or an earlier one.
        return decodedNames[idx];
    }
}

