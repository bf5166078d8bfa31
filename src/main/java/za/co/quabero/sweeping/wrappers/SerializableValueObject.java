/*
 * A marker type with no members that only extends Serializable.
 */
package za.co.quabero.sweeping.wrappers;

import java.io.Serializable;

public interface SerializableValueObject extends Serializable 
 {
}
