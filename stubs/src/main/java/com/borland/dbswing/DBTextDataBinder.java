/*
 * Stand-in for dbSwing's DBTextDataBinder: binds a text component to a column of a DataSet. The component shows
 * the column's value in the current row (formatted by its display mask) and writes its text back when it loses focus or Enter is
 * pressed; a right click shows a Cut/Copy/Paste menu. Written from the project's calls.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.AccessListener;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.NavigationEvent;
import com.borland.dx.dataset.NavigationListener;
import com.borland.dx.dataset.Variant;
import com.borland.dx.text.InvalidFormatException;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class DBTextDataBinder implements MouseListener, FocusListener, DataChangeListener, NavigationListener,
    AccessListener {
    private final JTextComponent component;
    private DataSet dataSet;
    private String columnName;
    private boolean listening;
    private boolean writing;
    private boolean enablePopupMenu = true;
    private boolean enableFileLoading = true;
    private boolean enableFileSaving = true;

    public DBTextDataBinder(JTextComponent component) {
        this.component = component;
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    public void setDataSet(DataSet newDataSet) {
        if (dataSet != null) {
            dataSet.removeDataChangeListener(this);
            dataSet.removeNavigationListener(this);
            dataSet.removeAccessListener(this);
        }
        dataSet = newDataSet;
        if (dataSet != null) {
            dataSet.addDataChangeListener(this);
            dataSet.addNavigationListener(this);
            dataSet.addAccessListener(this);
            listen();
        }
        show();
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        show();
    }

    void setEnablePopupMenu(boolean enable) {
        enablePopupMenu = enable;
    }

    void setEnableFileLoading(boolean enable) {
        enableFileLoading = enable;
    }

    void setEnableFileSaving(boolean enable) {
        enableFileSaving = enable;
    }

    /** The component's own events reach the binder once it is bound. */
    private void listen() {
        if (listening) {
            return;
        }
        listening = true;
        component.addMouseListener(this);
        component.addFocusListener(this);
        if (component instanceof JTextField) {
            component.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        write();
                    }
                }
            });
        }
    }

    private Column column() {
        if (dataSet == null || columnName == null) {
            return null;
        }
        try {
            return dataSet.getColumn(columnName);
        } catch (DataSetException e) {
            return null;
        }
    }

    /** Shows the column's value in the current row. */
    private void show() {
        Column column = column();
        if (column == null || writing) {
            return;
        }
        String text = "";
        if (dataSet.getRow() >= 0) {
            Variant v = new Variant();
            dataSet.getVariant(columnName, dataSet.getRow(), v);
            text = column.getFormatter().format(v);
        }
        if (!text.equals(shown())) {
            // Into the document, not through setText: a control whose setText takes only what a user types (an
            // amount field refuses the mask's grouped "2,500.00" and groups plain numbers itself) shows it as is.
            Document doc = component.getDocument();
            try {
                doc.remove(0, doc.getLength());
                doc.insertString(0, text, null);
            } catch (BadLocationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text the component shows, as the binder wrote it (getText may be overridden to give a plain form). */
    private String shown() {
        Document doc = component.getDocument();
        try {
            return doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the component's text to the column of the current row. */
    private void write() {
        Column column = column();
        if (column == null || dataSet.getRow() < 0 || !component.isEditable()) {
            return;
        }
        writing = true;
        try {
            Variant old = new Variant();
            dataSet.getVariant(columnName, dataSet.getRow(), old);
            if (shown().equals(column.getFormatter().format(old))) {
                return;
            }
            Variant v = new Variant();
            column.getFormatter().parse(component.getText(), v);
            dataSet.setVariant(columnName, v);
        } catch (InvalidFormatException e) {
            DataSetException.report(component, new DataSetException(0, e.getMessage()));
        } catch (DataSetException e) {
            DataSetException.report(component, e);
        } finally {
            writing = false;
        }
        show();
    }

    public void dataChanged(DataChangeEvent e) {
        show();
    }

    public void postRow(DataChangeEvent e) {
    }

    public void navigated(NavigationEvent e) {
        show();
    }

    public void accessChange(AccessEvent e) {
        show();
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        write();
    }

    /** A right click shows the Cut/Copy/Paste menu (and Load/Save file for a text area when enabled). */
    public void mouseClicked(MouseEvent e) {
        if (!enablePopupMenu || e.getButton() != MouseEvent.BUTTON3) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        add(menu, "Cut", component::cut).setEnabled(component.isEditable());
        add(menu, "Copy", component::copy);
        add(menu, "Paste", component::paste).setEnabled(component.isEditable());
        if (!(component instanceof JTextField) && (enableFileLoading || enableFileSaving)) {
            menu.addSeparator();
            if (enableFileLoading) {
                add(menu, "Load file...", this::load).setEnabled(component.isEditable());
            }
            if (enableFileSaving) {
                add(menu, "Save file...", this::save);
            }
        }
        menu.show(component, e.getX(), e.getY());
    }

    private static JMenuItem add(JPopupMenu menu, String text, Runnable action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(ev -> action.run());
        menu.add(item);
        return item;
    }

    private void load() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION) {
            try (FileReader in = new FileReader(chooser.getSelectedFile())) {
                component.read(in, null);
                write();
            } catch (IOException ex) {
                DataSetException.report(component, ex);
            }
        }
    }

    private void save() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(component) == JFileChooser.APPROVE_OPTION) {
            try (FileWriter out = new FileWriter(chooser.getSelectedFile())) {
                component.write(out);
            } catch (IOException ex) {
                DataSetException.report(component, ex);
            }
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
