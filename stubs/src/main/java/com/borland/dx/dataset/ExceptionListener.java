/* Stand-in for DataExpress's ExceptionListener: told of errors raised while a control edits a data set, written from the project's calls. */
package com.borland.dx.dataset;

import java.util.EventListener;

public interface ExceptionListener extends EventListener {
    void exception(ExceptionEvent e);
}
