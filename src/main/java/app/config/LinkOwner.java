package app.config;

/**
 * Whatever a link in a RouteLinkEvent belongs to.
 */
public interface LinkOwner {
}
