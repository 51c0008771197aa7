// Stand-in for the obfuscation runtime class that ReflectionCache's seed line calls. The real
// class can't be had; this one decodes nothing and hands the key it is given back unchanged.
package com.intellij.ide.j.G;

public class z_ {

    public static z_ a(long key, long salt, Object context) {
        return new z_();
    }

    public long a(long key) {
        return key;
    }
}
