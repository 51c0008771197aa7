package app.tree.events;

/**
 * A change of a NodeTree.
 *
 * <p>
 * Types: 0 node inserted, 1 node removed, 2 node changed, 3 and 8 nodes moved, 4 nodes reordered,
 * 10 batch begins, 11 batch ends.
 */
class TopologyEvent {

    private final int type;

    /**
     * The node, or for a move the collection of moved nodes.
     */
    private final Object subject;

    /**
     * The container the change took place in; for a move, the one the nodes left.
     */
    private final Object scope;

    /**
     * Subject and scope are stored as given, with no checks. Readers cast them according to the
     * type.
     */
    TopologyEvent(int type, Object subject, Object scope) {
        this.type = type;
        this.subject = subject;
        this.scope = scope;
    }

    int getType() {
        return type;
    }

    Object getSubject() {
        return subject;
    }

    Object getScope() {
        return scope;
    }
}

// End of File
