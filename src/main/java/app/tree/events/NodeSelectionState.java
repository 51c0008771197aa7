package app.tree.events;

import app.core.TreeElement;

/**
 * Interface for querying and managing node selection state in tree models.
 *
 * <p>
 * Implementing classes maintain the following selection state:
 * <ul>
 * <li><strong>Updating Flag:</strong> Whether the selection state is currently
 * being changed</li>
 * <li><strong>Anchor:</strong> The starting point for range selection</li>
 * <li><strong>Lead:</strong> The current focus node during user
 * interaction</li>
 * </ul>
 */
public interface NodeSelectionState {

    /**
     * Set the internal flag indicating an update to the selection state is taking
     * place.
     *
     * @param status true while an update is in progress
     */
    void setUpdating(boolean status);

    /**
     * Return true if we are computing any changes to the selection state.
     *
     * @return true if computing state changes
     */
    boolean isUpdating();

    /**
     * Sets the anchor of the selection.
     *
     * @param anchor the anchor element
     */
    void setAnchor(TreeElement anchor);

    /**
     * Returns the anchor of the selection.
     *
     * @return the anchor element
     */
    TreeElement getAnchor();

    /**
     * Sets the lead of the selection.
     *
     * @param lead the current lead
     */
    void setLead(TreeElement lead);

    /**
     * Returns the lead of the selection.
     *
     * @return the current lead
     */
    TreeElement getLead();
}

// End of File
