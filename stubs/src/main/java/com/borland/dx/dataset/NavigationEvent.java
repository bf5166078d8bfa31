/* Stand-in for DataExpress's NavigationEvent, written from the project's calls. */
package com.borland.dx.dataset;

import java.util.EventObject;

public class NavigationEvent extends EventObject {
    public NavigationEvent(Object source) {
        super(source);
    }
}
