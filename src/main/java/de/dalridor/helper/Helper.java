/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package de.dalridor.helper;

public class Helper {
}
