package de.dalridor.record;

/**
 * Empty class with no members; it only exists as a type in this package.
 */
public class Record {
}
