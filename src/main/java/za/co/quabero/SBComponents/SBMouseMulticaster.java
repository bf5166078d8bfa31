/*
 * Package-private class with no members, so it adds no behaviour.
 */
package za.co.quabero.SBComponents;

class SBMouseMulticaster {

}
