// Stand-in for the obfuscated graph library's immutable point.
package j.geom;

public class GeomPoint {
    public final double x;
    public final double y;

    public GeomPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object o) {
        return o instanceof GeomPoint && ((GeomPoint) o).x == x && ((GeomPoint) o).y == y;
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
