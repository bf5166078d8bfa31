/* Stand-in for dbSwing's DBPlainDocument: the plain text document of a data-aware text component. */
package com.borland.dbswing;

import javax.swing.text.PlainDocument;

public class DBPlainDocument extends PlainDocument {
    public DBPlainDocument() {
    }
}
