// Stand-in for the obfuscated graph library's animation target type.
package j.anim;

public interface Animatable {
}
