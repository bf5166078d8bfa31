/* Stand-in for JBCL's Filer: a dialog to pick a file to open or save (FileDialog.LOAD / SAVE), written from the project's calls. */
package com.borland.jbcl.control;

import java.awt.FileDialog;
import java.awt.Frame;

public class Filer extends FileDialog {
    public Filer() {
        super((Frame) null);
    }

    public Filer(Frame frame) {
        super(frame);
    }

    public Filer(Frame frame, String title) {
        super(frame, title);
    }

    public Filer(Frame frame, String title, int mode) {
        super(frame, title, mode);
    }
}
