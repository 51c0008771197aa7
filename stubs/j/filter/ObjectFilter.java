// Stand-in for the obfuscated graph library's filter type.
package j.filter;

public interface ObjectFilter {

    boolean accept(Object value);
}
