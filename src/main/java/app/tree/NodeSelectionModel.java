package app.tree;

import app.graph.GraphNode;
import app.graph.SelectionCursor;

/**
 * The selection of the nodes of one container.
 */
public interface NodeSelectionModel {

    boolean isSelected(GraphNode node);

    void setSelected(GraphNode node, boolean selected);

    /**
     * Walks a copy of the selection, so nodes may be deselected during the walk.
     */
    SelectionCursor selectedNodes();

    /**
     * Tells the listeners that the selection changed.
     */
    void fireSelectionChanged();
}
