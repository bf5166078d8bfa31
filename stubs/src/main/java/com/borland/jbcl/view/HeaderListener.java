/* Stand-in for JBCL's HeaderListener: told when a grid column header is clicked, resized or moved, written from the project's calls. */
package com.borland.jbcl.view;

import java.util.EventListener;

public interface HeaderListener extends EventListener {
    void headerItemClicked(HeaderEvent e);

    void headerItemResizing(HeaderEvent e);

    void headerItemMoving(HeaderEvent e);
}
