package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a copy of a set of nodes, so the set may change during the walk.
 */
public class NodeCursor {

    private final List nodes;

    private int index;

    NodeCursor(Collection nodes) {
        this.nodes = new ArrayList(nodes);
    }

    public boolean valid() {
        return index < nodes.size();
    }

    public void next() {
        index++;
    }

    public GraphNode node() {
        return (GraphNode) nodes.get(index);
    }
}
