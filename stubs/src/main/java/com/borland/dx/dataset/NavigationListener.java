/* Stand-in for DataExpress's NavigationListener: told when a data set's current row moves, written from the project's calls. */
package com.borland.dx.dataset;

import java.util.EventListener;

public interface NavigationListener extends EventListener {
    void navigated(NavigationEvent e);
}
