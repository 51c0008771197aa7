package app.graph;

import java.util.Collection;

/**
 * Walks a copy of a selection, so nodes may be deselected during the walk.
 */
public class SelectionCursor extends NodeCursor {

    SelectionCursor(Collection selected) {
        super(selected);
    }

    public GraphNode current() {
        return node();
    }
}
