/*
 * Stand-in for the outside ConfigException class that IconDescriptor imports: that code is not
 * served by any registry, so this is the checked exception alone, with no members of its own.
 */
package oracle.oc4j.configuration;

public class ConfigException extends Exception
{
}
