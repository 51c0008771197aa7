package app.graph;

import app.tree.NodeSelectionModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The nodes at one level of the nesting, in order, and the selection among them.
 */
public class NodeContainer implements NodeSelectionModel {

    /**
     * The group node this container belongs to; null for the root container.
     */
    private final GraphNode owner;

    private final List nodes = new ArrayList();

    private final Set selected = new LinkedHashSet();

    private final List listeners = new ArrayList();

    public NodeContainer(GraphNode owner) {
        this.owner = owner;
    }

    public GraphNode getOwner() {
        return owner;
    }

    public NodeCursor children() {
        return new NodeCursor(nodes);
    }

    public void add(GraphNode node) {
        nodes.add(node);
        node.container = this;
    }

    /**
     * Takes the node out of this container and out of its selection.
     */
    public void remove(GraphNode node) {
        nodes.remove(node);
        selected.remove(node);
        node.container = null;
    }

    @Override
    public boolean isSelected(GraphNode node) {
        return selected.contains(node);
    }

    @Override
    public void setSelected(GraphNode node, boolean selected) {
        if (selected) {
            this.selected.add(node);
        } else {
            this.selected.remove(node);
        }
    }

    @Override
    public SelectionCursor selectedNodes() {
        return new SelectionCursor(selected);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void fireSelectionChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (int i = 0; i < listeners.size(); i++) {
            ((ChangeListener) listeners.get(i)).stateChanged(event);
        }
    }
}
