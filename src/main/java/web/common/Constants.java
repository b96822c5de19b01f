/*
 * An interface in the web package that declares no constants or methods.
 */
package web.common;

public interface Constants
{
}
