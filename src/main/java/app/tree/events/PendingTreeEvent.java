package app.tree.events;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree model event queued during a batch, with its kind: 0 removed, 1 inserted, 2 changed.
 */
class PendingTreeEvent {

    final TreeModelEvent event;

    private final byte kind;

    PendingTreeEvent(TreeModelEvent event, byte kind) {
        this.event = event;
        this.kind = kind;
    }

    void fire(List listeners) {
        // Works on a copy, so a listener that adds or removes listeners while handling the event
        // does not disturb this loop.
        Object[] snapshot = listeners.toArray();
        for (int i = 0; i < snapshot.length; i++) {
            TreeModelListener listener = (TreeModelListener) snapshot[i];
            if (kind == 0) {
                listener.treeNodesRemoved(event);
            } else if (kind == 1) {
                listener.treeNodesInserted(event);
            } else {
                // Any kind other than 0 or 1 is fired as a change.
                listener.treeNodesChanged(event);
            }
        }
    }
}

// End of File
