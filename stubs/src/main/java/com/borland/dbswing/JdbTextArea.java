/* Stand-in for dbSwing's JdbTextArea: a JTextArea bound to a column of a DataSet, written from the project's calls. */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class JdbTextArea extends JTextArea {
    protected DBTextDataBinder dataBinder = new DBTextDataBinder(this);

    public JdbTextArea() {
    }

    public JdbTextArea(int rows, int columns) {
        super(rows, columns);
    }

    public JdbTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
    }

    public JdbTextArea(Document doc) {
        super(doc);
    }

    public JdbTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
    }

    public DataSet getDataSet() {
        return dataBinder.getDataSet();
    }

    public void setDataSet(DataSet dataSet) {
        dataBinder.setDataSet(dataSet);
    }

    public String getColumnName() {
        return dataBinder.getColumnName();
    }

    public void setColumnName(String columnName) {
        dataBinder.setColumnName(columnName);
    }

    /** Whether a right click shows the edit menu. */
    public void setEnablePopupMenu(boolean enable) {
        dataBinder.setEnablePopupMenu(enable);
    }

    /** Whether the edit menu offers to load the text from a file. */
    public void setEnableFileLoading(boolean enable) {
        dataBinder.setEnableFileLoading(enable);
    }

    /** Whether the edit menu offers to save the text to a file. */
    public void setEnableFileSaving(boolean enable) {
        dataBinder.setEnableFileSaving(enable);
    }
}
