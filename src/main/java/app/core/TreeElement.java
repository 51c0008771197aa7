package app.core;

/**
 * An element shown in a tree: the anchor or lead of a selection.
 */
public interface TreeElement {
}
