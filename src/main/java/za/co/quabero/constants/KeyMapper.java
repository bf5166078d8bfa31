package za.co.quabero.constants;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Final class KeyMapper. This class encapsulates a mapping for
 * an Enumeration type object.
 */

public final class KeyMapper {
  /**
   * Static helpers only; never instantiated.
   */
  private KeyMapper() {
  }

  /**
   * method getKeyMap
   * @param aMap Map - Reference to the original Map
   * @param keySequence String[] Array of Keys - uses the generated Key value!!
   * @return Map - the key map containing the mapping
   */
   public static Map getKeyMap(Map aMap, String[] keySequence) {
     // LinkedHashMap keeps keys in keySequence order, so getKeys and getKeyDescriptions iterate in
     // that order.
     Map aKeyMap = new LinkedHashMap();

      // A key missing from aMap is still added, mapped to null; a duplicate key keeps its first
      // position but takes the last value.
      for (int i = 0; i < keySequence.length; i++) {
        aKeyMap.put(keySequence[i],
                    aMap.get(keySequence[i]));
      }
      return aKeyMap;
    }

    /**
     * Retrieve a collection of the keys
     * @param aKeyMap Map
     * @return Collection
     */
    public static Collection getKeys(Map aKeyMap) {
      // Returns a live view of the map's keys, not a copy; null map gives null.
      return ((aKeyMap != null) ? aKeyMap.keySet() :
              null);
    }

    /**
     * Retrieve a collection of the key descriptions
     * @param aKeyMap Map
     * @return Collection
     */
    public static Collection getKeyDescriptions(Map aKeyMap) {
      return ((aKeyMap != null) ? aKeyMap.values() :
              null);
    }

    /**
     * Retrieve the key value for a specified key description
     * @param aKeyMap Map
     * @param keyDescription String
     * @return Object
     */
    public static Object getKey(Map aKeyMap, String keyDescription) {
      Set aKeyMapEntrySet;

      aKeyMapEntrySet = null;
      // containsValue is a quick exit; the loop then finds the first entry, in iteration order,
      // whose value equals the description.
      if (aKeyMap != null && aKeyMap.containsValue(keyDescription)) {
        aKeyMapEntrySet = aKeyMap.entrySet();
        for (Iterator aIt = aKeyMapEntrySet.iterator(); aIt.hasNext(); ) {
          Map.Entry aMapEntry = (Map.Entry) aIt.next();
          // Null values are skipped so equals is never called on null.
          if (aMapEntry.getValue() != null &&
              aMapEntry.getValue().equals(keyDescription))
          {
            return aMapEntry.getKey();
          }
        }
      }
      // Null means no map or no entry with that description.
      return null;
    }

    /**
     * return the description for a specified key as a String
     * @param aKeyMap Map
     * @param aKey String - the key value
     * @return String - the key description
     */
    public static String getDescription(Map aKeyMap, String aKey) {
      // return the key description based upon the supplied key
      Object aKeyDescription = getKeyDescription(aKeyMap, aKey);

      // Null when the key is absent or maps to null.
      return (aKeyDescription != null ? aKeyDescription.toString() : null);
    }

    /**
     * return the description for a specified key as an Object
     * @param aKeyMap Map
     * @param aKey String - the key value
     * @return Object - the key description
     */
    public static Object getKeyDescription(Map aKeyMap, String aKey) {

      if (aKeyMap != null) {
        return (aKeyMap.get(aKey));
      }
      return null;
    }
}
