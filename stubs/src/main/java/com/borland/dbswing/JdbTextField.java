/* Stand-in for dbSwing's JdbTextField: a JTextField bound to a column of a DataSet, written from the project's calls. */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class JdbTextField extends JTextField {
    protected DBTextDataBinder dataBinder = new DBTextDataBinder(this);

    public JdbTextField() {
    }

    public JdbTextField(int columns) {
        super(columns);
    }

    public JdbTextField(String text, int columns) {
        super(text, columns);
    }

    public JdbTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
    }

    public void setDataSet(DataSet dataSet) {
        dataBinder.setDataSet(dataSet);
    }

    public void setColumnName(String columnName) {
        dataBinder.setColumnName(columnName);
    }
}
