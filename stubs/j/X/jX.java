// Stand-in for a part type of the obfuscated graph library; the project only keys and casts by it.
package j.X;

public interface jX {
}
