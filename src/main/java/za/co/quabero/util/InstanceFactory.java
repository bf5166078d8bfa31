/*
 * Loads the class named by a ClassInfo's id with Class.forName and returns a new instance from its
 * no-argument constructor; any failure is printed and rethrown as PrototypeNotFoundException.
 */
package za.co.quabero.util;

/**
 *  Creates instances of the classes described by a ClassInfo.
 */

public class InstanceFactory {

    public static synchronized Object factory (ClassInfo classInfo) throws PrototypeNotFoundException, CannotCreateInstanceException {
        Object object = null;
        try {
            System.out.println("Loading:  "+classInfo.id);
            object = Class.forName(classInfo.id).newInstance();
        }
        catch (Exception cnfe) {
			cnfe.printStackTrace();
            throw new PrototypeNotFoundException("Cannot find "+classInfo.id+" check if it exists or package/classname is correct");
        }
        return object;
    }
}
