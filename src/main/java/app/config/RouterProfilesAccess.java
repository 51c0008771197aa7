package app.config;

/**
 * Lets ClassRefCache reach the private constructor of RouterProfiles.
 */
final class RouterProfilesAccess {
}
