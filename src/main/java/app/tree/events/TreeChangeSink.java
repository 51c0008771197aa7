package app.tree.events;

/**
 * Receives the topology events of a NodeTree.
 */
interface TreeChangeSink {

    /**
     * Events of types 10 and 11 mark the bounds of a batch.
     */
    void topologyChanged(TopologyEvent event);
}

// End of File
