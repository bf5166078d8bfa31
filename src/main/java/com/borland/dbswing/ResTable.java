package com.borland.dbswing;

import com.borland.jb.util.ArrayResourceBundle;

/**
 * ArrayResourceBundle definition for the dbSwing framework.
 */

public class ResTable extends ArrayResourceBundle {

  /**
   * A static string containing the fully qualified package
   * and class name of this ArrayResourceBundle.
   */
  static String resourceName = "com.borland.dbswing.ResTable";

  /**
   * Returns the resources for this ArrayResourceBundle.
   *
   * @return  An array of the String resources.
   */
  public Object[] getContents() {
    // Entries carry no keys, so each string can be reached only by its position in this array.
    // Inserting, removing or reordering an entry shifts every later position, and code that asks
    // for one message then receives another. Add new strings at the end, just before the END
    // RESOURCES marker, unless every user of the later positions is changed as well.
    return new String[] {
        // START RESOURCES
        "Load Image File", // Open Image Dialog Title
        "Image files (*.gif, *.jpg, *.jpeg)", // JPG Filter Name
        "The selected file did not contain a supported image format.", // Invalid Image File
        "Column type for displaying icons must be of type INPUTSTREAM or OBJECT", // Invalid Image Column Type
//DataNavigator
        // START DataNavigatorInfo
        "Record {0} of {1}",
        "(empty dataset) Use <Insert> to insert new row.",
        "Move to first row",
        "Move to prior row",
        "Move to next row",
        "Move to last row",
        "Insert new row",
        "Delete current row",
        "Post changes to current row",
        "Cancel changes to current row",
        "Copy previous row",
        "Save changes",
        "Refresh data",
        // END DataNavigatorInfo
//JdbDataComboBox
        // START JdbDataComboBoxExceptionInfo
        "Unable to locate corresponding value in DataSet",
        "Unable to navigate to selected item because item could not be converted to proper DataSet column type",
        "Unable to navigate to different row",
        // END JdbDataComboBoxExceptionInfo
//JdbDataListBox
        // START JdbDataListBoxExceptionInfo
        "<unsorted>",
        "Sort by",
        "Unable to post row because of invalid field value",
        "Unable to find row in picklist",
        // END JdbDataListBoxExceptionInfo
//JdbLoginDialog
        // START JdbLoginDialogInfo
        "User name:",
        "Password:",
        "OK",
        "Cancel",
        // END JdbLoginDialogInfo
        // START JdbLoginDialogExceptionInfo
        "Frame property must be set before showing dialog",
        "Database property must be set before showing dialog",
        // END JdbLoginDialogExceptionInfo
//JdbFontChooser
        "Sample", // label
        "Font style", // label
        "aAbBcCdDeE 12345 +-*\\ =<> :,. \"?' ()[]{}", // sample text
        "Font name", // label
        "Font size", // label
        "BOLD", // check box
        "ITALIC", // check box
        "Please select a font", // error message
//JrdString
        "Cut", //menu
        "Copy", //menu
        "Paste", //menu
        "Clear All", //menu
        "Select All", //menu
        "Undo", //menu
        "Redo", //menu
        "Font...", //menu
        "Open", //menu
        "Open...", //menu
        "URL...", //menu
        "Save...", //menu
        "File...", //menu
        "Open URL...", //menu
        "URL:", //URL dialog
        "Please enter a URL", //error message
        "HTML files (*.html)", //filter
        "Text files (*.txt)", //filter
        "Rich Text files (*.rtf)", //filter
        "Serialized Java objects (*.ser)", //filter
        "Open text file", //Title
        "Save as text file", //Title
        "Open text file, HTML file, RTF file, or serialized Java object", //Msg
        "Save as text file, RTF file, or serialized Java object", //Msg
        "Save as text file, HTML file, or serialized Java object", //Msg
        "Open text file or serialized Java object", //Msg
        "Save as text file or serialized Java object", //Msg
        "File already exists.  Are you sure you would like to overwrite it?", //Msg
        "Please select a color", //Title
        "Foreground color...", //menu
        "Background color...", //menu
        "The selected file did not contain a serialized Document object.", //error message
        "File does not exist or is invalid.", //error message
//ErrorDialog
        "Error", //title
        "Next", //next button
        "View next chained exception", //next button tip
        "Previous", //prev button
        "View previous chained exception", //prev button tip
        "Stack Trace", //trace button
        "View exception stack trace", //trace button tip
        "Exit", //close button
        "Exit the application", //close button tip
        "action command string", // String: can be used to distinguish
                                 // various actions from one listener
        "paint content area or leave transparent", // boolean
        "is default button", // boolean
        "can be default button", // boolean
        "icon for disabled state", // Icon
        "icon for selected, disabled state", // Icon
        "paint visual focus state",  // boolean
//AbstractButton
        "horizontal alignment of icon and text", // int
        "horizontal position of text relative to icon", // int
        "default icon", // Icon
        "space between border and text", // Insets
        "activating mnemonic key", // int
        "icon for pressed state", // Icon
        "enable visual rollover effects", // boolean
        "icon for rollover state", // Icon
        "icon for selected, rollover state", // Icon
//ToggleButtonModel
        "selected state", // boolean
        "icon for selected state", // Icon
        "display text", // String
        "vertical alignment of icon and text", // int
        "vertical position of text relative to icon", // int
        "ButtonGroup managing set of radio buttons", // ButtonGroup
        "millisecond delay before initial ActionEvent", // int
        "send repeated ActionEvents when held down", // boolean
        "millisecond interval between repeated ActionEvents", // int
        "text with embedded mnemonic character (preceded by '&')", // String
        "displayed mnemonic key", // int
        "pixel gap between icon and text", // int
        "component focused on mnemonic keypress", // String
//JLabel
        "label's text", // String
        "icon's DataSet Column name", // String
        "enable interactive icon loading", // boolean
//JTextField
        "caret", // Caret
        "color of text insertion caret", // Color
        "position of text insertion caret", // int
        "number of columns to display", // int
//JTextPane
        "MIME content type", // String
        "color of disabled text", // Color
        "document model", // Document
        "allow editing", // boolean
        "editor kit", // EditorKit
        "mnemonic key", // int
        "automatically wrap lines", // boolean
        "logical style", // Style
//JTextComponent
        "highlighter", // Highlighter
        "keymap", // Keymap
        "HTML page (URL)", // URL
        "number of rows to display", // int
        "offset (in pixels) from visible edge", // int
        "color of selected text", // Color
        "color of selection", // Color
        "last selected character position", // int
        "first selected character position", // int
        "styled document", // StyledDocument
        "tab size", // TabSet
        "wrap words or wrap characters", // int
        "tree cell editor", // TreeCellEditor
        "tree cell renderer", // TreeCellRenderer
        "Whether the tree is editable.", // boolean
        "stops cell editing", // boolean
        "large tree model", // boolean
        "display tree root node", // boolean
        "tree row height", // int
        "scroll on node expansion", // boolean
        "tree selection model", // TreeSelectionModel
        "tree selection path", // TreePath
        "tree selection paths", // TreePath[]
        "tree selection rows", // int[]
        "display root handles", // boolean
//JComboBox
        "selection editor", // ComboBoxEditor
        "key selection manager", // KeySelectionManager
        "enable lightweight popup", // boolean
        "maximum visible rows", // int
        "popup visible state", // boolean
        "drop down cell renderer", // ListCellRenderer
        "index of selected item", // int
        "selected item", // Object
        "width of drop down in pixels", // int
        "fixed height of drop down cell in pixels", // int
//JList
        "cell renderer", // ListCellRenderer
        "fixed cell height", // int
        "fixed cell width", // int
        "sample string of typical width/height", // String
        "index of selected item", // int
        "selected indices", // int[]
        "selection background color", // Color
        "selection foreground color", // Color
        "selection mode", // int
        "list selection model", // ListSelectionModel
        "selection value adjusting", // boolean
        "visible rows", // int
//DefaultListModel
        "strings to fill list", // StringS
        "size of extent", // int
        "reverse max and min locations", // boolean
//JSlider
        "dictionary of labels to display", // Dictionary
        "interval between major ticks", // int
        "maximum value", // int
        "minimum value", // int
        "interval between minor ticks", // int
        "vertical or horizontal orientation", // int
        "paint labels", // boolean
        "paint tick marks", // boolean
        "paint slider track", // boolean
        "snap thumb to tick marks", // boolean
        "current slider value", // int
//JTable
        "automatically create table column model", // boolean
        "automatic column resizing policy", // int
        "current table cell editor", // TableCellEditor
        "allow single cell selection", // boolean
        "table column model", // TableColumnModel
        "allow columns to be selected", // boolean
        "current column being edited", // int
        "current row being edited", // int
        "grid line color", // Color
        "margin between cells", // Dimension
        "table model", // TableModel
        "preferred viewport size", // Dimension
        "height of each row", // int
        "margin between rows", // int
        "allow rows to be selected", // boolean
        "table's row selection model", // DefaultListSelectionModel
        "show horizontal grid lines", // boolean
        "show vertical grid lines", // boolean
//TableView
        "table column header", // JTableHeader
        "display column header", // boolean
        "allow sort by clicking on column header", // boolean
        "customized columns", // java.util.List
        "automatically set an initially selected row", // boolean
        "hidden columns", // java.util.List
//JTableHeader
        "enable right-click popup menu", // boolean
//TableRowHeader
        "table row header", // TableRowHeader
        "display row header", // boolean
//JdbTable
        "set default width of columns by data type", // boolean
//JdbVisualControl
        "automatically detect DataSets", // boolean
//JdbStatusLabel
        "single DataSet to monitor for status events", // DataSet
        "array of DataSetAware components", // String[]
        "display DataSet status messages", // boolean
        "currently focused DataSet", // DataSet
//JdbToolBar
        "toolbar is detachable", // boolean
        "vertical or horizontal toolbar", // int
        "always or conditionally do case-sensitive search", // int
        "append non-locatable tree selection values to DataSet", // boolean
//Labels
        "alignment", // int
//JdbNavToolBar
        "display button rollover", // boolean
        "display button tooltips", // boolean
        "first button state", // boolean
        "prior button state", // boolean
        "next button state", // boolean
        "last button state", // boolean
        "insert button state", // boolean
        "delete button state", // boolean
        "post button state", // boolean
        "cancel button state", // boolean
        "ditto button state", // boolean
        "save button state", // boolean
        "refresh button state", // boolean
        "DataSets to monitor for events", // DataSet[]
        "Container of DataSets to monitor for events", // Container
        "DataSetAware components to monitor for events", // DataSetAware[]
        "enable monitoring of Access events", // boolean
        "enable monitoring of CalcAggFields events", // boolean
        "enable monitoring of CalcFields events", // boolean
        "enable monitoring of ColumnChange events", // boolean
        "enable monitoring of ColumnPaint events", // boolean
        "enable monitoring of DataChange events", // boolean
        "enable monitoring of Edit events", // boolean
        "enable monitoring of Load events", // boolean
        "enable monitoring of Navigation events", // boolean
        "enable monitoring of Open events", // boolean
        "enable monitoring of Resolver events", // boolean
        "enable monitoring of RowFilter events", // boolean
        "enable monitoring of Status events", // boolean
        "print stream for event output", // PrintStream
        "do clean up On CLOSING as well as CLOSED window event", //boolean
        "close DataStores during clean up", //boolean
        "close Database connections during clean up", //boolean
//JdbLoginDialog
        "database against which to verify password (required)", // Database
        "parent frame for dialog (required)", // Frame
        "default password", // String
        "dialog title", // String
        "default user name", // String
        "maximum attempts allowed before dialog closes", // int
        "allow viewing of chained exceptions", // boolean
        "allow viewing of stack trace", // boolean
        "allow exit from application", // boolean
        "enable use of Ctrl-Alt-Shift-D for runtime debugging", //boolean
        "whether the dialog is modal or not", // boolean
//JdbFontChooser
        "set font preview text", // string
        "set sizes to display in default font size list", // int[]
        "allow user to enter any font size", // boolean
        "set initially selected font", // Font
//JdbImageViewer
        "icon's border", // Border
        "icon", // ImageIcon
//JdbDataRadioButton
        "subclass of AbstractButton (e.g. JRadioButton) to bind to data", // String
        "policy for indicating inconsistent values", // int
        "value written to DataSet in selected state", // Object
        "value written to DataSet in unselected state", // Object
//JdbDataAbstractLabel
        "JLabel or subclass of JLabel to bind to data", // String
//JdbDataTextComponent
        "subclass of JTextComponent (e.g., JTextField) to bind to data", // String
//JdbMemoViewer
        "display Clear All menu selection", // boolean
        "display Undo/Redo menu selections", // boolean
        "enable popup menu", // boolean
        "save column value on focus lost event", // boolean
        "save column value on row posted event", // boolean
        "focus next component on Enter key", // boolean
        "display file Open menu selection", // boolean
        "display file Save menu selection", // boolean
        "display Foreground and Background color menu selection", // boolean
        "display Font menu selection", // boolean
//JdbHtmlViewer
        "column name for HTML page URLs", // String
        "cache URL names and content in DataSet", // boolean
        "display Open URL menu selection", // boolean
        "JList or subclass of JList to bind to data", // String
        "JSlider or subclass of JSlider to bind to data", // String
        "JTree or subclass of JTree to bind to data", // String
        "allow editing", // boolean
        "language-sensitive component orientation", // ComponentOrientation
        "cursor", // Cursor
        "drop target", // DropTarget
        "look-and-feel delegate", // Object
        "preferred horizontal alignment", // int
        "preferred vertical alignment", // int
        "automatically scrolls contents when dragged", // boolean
        "background color", // Color
        "border (insets)", // Border
        "paint border", // boolean
        "diagnostic options for debugging graphics", // int
        "use offscreen painting buffer", // boolean
        "enable or disable component", // boolean
        "font used for painting", // Font
        "foreground color", // Color
        "layout manager", // LayoutManager
        "locale", // Locale
        "maximum size", // Dimension
        "minimum size", // Dimension
        "model", // Object
        "next component to receive focus", // Component
        "opaque or transparent", // boolean
        "preferred size", // Dimension
        "can obtain focus by calling requestFocus()", // boolean
        "text to display in tool tip", // String
        "visibility state", // boolean
//JdbColumnAware
        "DataSet Column name", // String
        "DataSet data source", // DataSet
//JScrollPane
        "scrollpane's column header", // JViewport
        "horizontal scrollbar", // JScrollBar
        "horizontal scrollbar policy", // int
        "scrollpane's row header", //JViewport
        "vertical scrollbar", // JScrollBar
        "vertical scrollbar policy", // int
        "scrollpane viewport", // JViewport
        "viewport border", // Border
        // END RESOURCES
    };
  }
}
