/*
 * Declares an empty package-private class with no fields or methods.
 */
package za.co.quabero.SBComponents;

class SBActionMulticaster{
}
