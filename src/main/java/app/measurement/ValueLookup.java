/*
 * Looks up a string value for a key, with a default value passed as the second argument.
 */
package app.measurement;

public interface ValueLookup
{
    String resolve(String key, String defaultValue);
}
