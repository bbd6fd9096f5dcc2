/*
 * Declares an empty final class with no fields or methods.
 */
package garvonex.king.com;

public final class Constants {
}
