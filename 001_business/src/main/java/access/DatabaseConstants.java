package access;

/**
 * Common type of the Auraliser's data access classes; they read no constant from it.
 * @see Database
 */
public interface DatabaseConstants
{
}
