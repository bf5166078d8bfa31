/* Stand-in for JBCL's CheckboxControl: a check box (radio button when in a CheckboxGroup), written from the project's calls. */
package com.borland.jbcl.control;

import java.awt.Checkbox;

public class CheckboxControl extends Checkbox {
    public CheckboxControl() {
    }

    public boolean isChecked() {
        return getState();
    }

    public void setChecked(boolean checked) {
        setState(checked);
    }
}
