// Stand-in for the obfuscated graph library's node: a name and its outgoing edges.
package j.graph;

import java.util.ArrayList;
import java.util.List;

public class Node {
    final List<Edge> outEdges = new ArrayList<>();
    private final String name;

    public Node(String name) {
        this.name = name;
    }

    public List<Edge> outEdges() {
        return outEdges;
    }

    public String toString() {
        return name;
    }
}
