// Stand-in for the obfuscated graph library's directed edge; creating it links it to its source.
package j.graph;

public class Edge {
    private final Node target;

    public Edge(Node source, Node target) {
        this.target = target;
        source.outEdges.add(this);
    }

    public Node target() {
        return target;
    }
}
