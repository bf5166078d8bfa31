/*
 * Shows a modal dialog that lets the user browse the file system one level at a time and pick a
 * directory. The constructor builds the layout and fills a combo box with file-system roots. It
 * preselects the root that begins the home path and lists the starting directory's subdirectories
 * in a table. Clicking a cell updates the selected directory and its path field through
 * valueChanged. Double-clicking, the root box and the up button all reload the table through
 * fillDisplayArea, which keeps the table rows and currentListOfViewedSubDirs in step. The select
 * and cancel buttons record a result and hide the dialog, and showDialog then returns that result.
 */
package za.co.quabero.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.filechooser.FileSystemView;

public class DirChooser extends JDialog implements javax.swing.event.ListSelectionListener{
 
    /**
     * Roots from the file-system view, added to the drive combo box in this order, so combo index
     * j holds roots[j].
     */
    protected File[] roots;
    protected FileSystemView fsv;
    protected File homeDir;
    protected JButton btnSelect = new JButton();
    protected JButton btnCancel = new JButton("Cancel");
    protected JTable displayArea = new JTable();
    protected JTextField txtDirName;
    /**
     * Directory whose subdirectories the table shows, and the base for the up and new-folder
     * buttons. It can differ from currentlySelectedDir, which changes only on a cell click or at
     * construction.
     */
    protected File currentViewedDirectory;
    /**
     * Holds the subdirectories in table row order. valueChanged indexes it with the selected row,
     * so it must always be replaced together with the table model.
     */
    protected File[] currentListOfViewedSubDirs;
    protected File currentlySelectedDir;
    public static final int CANCEL_SELECTED = 0;
    public static final int SELECT_SELECTED = 1;
    /**
     * When false, opening a directory that has no subdirectories leaves the table and
     * currentViewedDirectory as they were.
     */
    protected boolean showEmptyDirectories = true;
    /**
     * Starts at 0, the CANCEL_SELECTED value, so closing the window without pressing either button
     * reports a cancel.
     */
    protected int selectionResult = 0;
  
    public DirChooser(){
        this("Directory Chooser","Directory","Select",true,null);
    }
    
    /**
     * Because the dialog is modal, show() blocks until selectButtonPressed or cancelButtonPressed
     * hides it. Only then is selectionResult read.
     */
    public int showDialog(){
        show();
        return selectionResult;
    }
    
    public DirChooser(String title, String dirLabelText, String selectButtonText,boolean showEmptyDirectories,String initialDir){
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is set before it is read so that the dialog itself is centred on the screen.
        setSize(400, 250);
        Dimension frameSize = getSize();

        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);

        File initialDirV = null;

        // An initialDir that is not a directory is logged and ignored. initialDirV then stays
        // null, so the home directory is shown instead.
        try{
            if(initialDir != null)
                initialDirV = getDirFromString(initialDir);
        }
        catch(java.io.IOException ioe){
            ioe.printStackTrace();
        }
        
        this.showEmptyDirectories = showEmptyDirectories;

        setTitle(title);
        setModal(true);
        
        this.getContentPane().setLayout(new BorderLayout());
        
        JPanel drivePanel = new JPanel();
        this.getContentPane().add(drivePanel,BorderLayout.NORTH);
        
        JPanel displayPanel = new JPanel();
        this.getContentPane().add(displayPanel,BorderLayout.CENTER);
        
        JLabel driveLabel = new JLabel("Drives");
        
        JComboBox rootSelection = new JComboBox();
        rootSelection.setPreferredSize(new Dimension(120,30));
        // Plain buttons are created first so that, if a picture URL is malformed, these still
        // exist and receive the size and listeners below.
        JButton newFolder = new JButton();
        JButton upOneFolder = new JButton();
        
        //Use pic button
        try{
             newFolder = new PictureButton(ClassLoader.getSystemResource("com/sun/java/swing/plaf/windows/icons/NewFolder.gif")); 
             upOneFolder = new PictureButton(ClassLoader.getSystemResource("com/sun/java/swing/plaf/windows/icons/UpFolder.gif")); 
        }catch(java.net.MalformedURLException murle){
            SBException.showError(murle);
        }
        
        newFolder.setPreferredSize(new Dimension(20,20));
        newFolder.setBorderPainted(false);
        newFolder.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                newFolderButtonPressed(ae);
            }
        });
        
        upOneFolder.setPreferredSize(new Dimension(20,20));
        upOneFolder.setBorderPainted(false);
        upOneFolder.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                upFolderButtonPressed(ae);
            }    
        });
        
        drivePanel.setLayout(new FlowLayout());
        drivePanel.add(driveLabel);
        drivePanel.add(rootSelection);
        drivePanel.add(upOneFolder);
        drivePanel.add(newFolder);
        
        displayPanel.setLayout(new BorderLayout());
       
        
        displayArea.setShowHorizontalLines(false);
        displayArea.getSelectionModel().addListSelectionListener(this);
        // Cell selection with rows and columns turned off, plus single selection, makes one click
        // pick exactly one entry. valueChanged reads that entry's row index from the row selection
        // model.
        displayArea.setRowSelectionAllowed(false);
        displayArea.setCellSelectionEnabled(true);
        displayArea.setColumnSelectionAllowed(false);
        displayArea.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        JScrollPane scroller = new JScrollPane(displayArea);
        
        displayArea.addMouseListener(new java.awt.event.MouseListener(){
            public void mouseExited(java.awt.event.MouseEvent me){}
            public void mouseEntered(java.awt.event.MouseEvent me){}
            public void mouseReleased(java.awt.event.MouseEvent me){}
            public void mousePressed(java.awt.event.MouseEvent me){}
            // Any click count above one opens the directory under the selection.
            public void mouseClicked(java.awt.event.MouseEvent me){
                if(me.getClickCount() > 1)
                    doubleClickOnTable(me);
            }    
        });
        
        displayPanel.add(scroller);
        
        JPanel driveDirPanel = new JPanel();
        driveDirPanel.setLayout(new BorderLayout());
        
        JLabel dirLabelName = new JLabel(dirLabelText);
        txtDirName = new JTextField();
        txtDirName.setEditable(false);
        txtDirName.setPreferredSize(new Dimension(250,20));
        
        JPanel enterDrivePanel = new JPanel();
        enterDrivePanel.setLayout(new FlowLayout());
        enterDrivePanel.add(dirLabelName);
        enterDrivePanel.add(txtDirName);
        
        driveDirPanel.add(enterDrivePanel);
        
        btnSelect.setPreferredSize(new Dimension(100,20));
        btnSelect.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                selectButtonPressed(ae);
            }      
        });
        
        btnCancel.setPreferredSize(new Dimension(100,20));
        btnCancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                cancelButtonPressed(ae);
            }        
        });
        
        JPanel buttonPanel = new JPanel();
        btnSelect.setText(selectButtonText);
        buttonPanel.add(btnSelect);
       
        
        buttonPanel.add(btnCancel);
        
        driveDirPanel.add(enterDrivePanel,BorderLayout.NORTH);
        driveDirPanel.add(buttonPanel,BorderLayout.SOUTH);
       
        
        this.getContentPane().add(driveDirPanel,BorderLayout.SOUTH);
        
        // Roots and the home directory come from this view. The home directory is also the first
        // one listed unless a valid initialDir was given.
        fsv = WindowsAltFileSystemView.getFileSystemView();  
        
        roots = fsv.getRoots();
        
        homeDir =  fsv.getHomeDirectory();
        
        currentViewedDirectory = homeDir;
        
        for(int i=0;i<roots.length;i++)
            rootSelection.addItem(roots[i]);
       
        // Find current drive you are on
        for(int j=0;j<roots.length;j++){
            File enumeratedRoot = (File)(rootSelection.getItemAt(j));
            String rootString = enumeratedRoot.toString();
            String homeDirString = homeDir.getPath();
            
            if(rootString.equals(
                    homeDirString.substring(0,enumeratedRoot.toString().length())
            ))
                rootSelection.setSelectedIndex(j);
         }
        
        rootSelection.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent ie){
                // Only SELECTED events are handled, because changing the combo box also fires a
                // DESELECTED event for the previous root.
                if(ie.getStateChange() == ItemEvent.SELECTED)
                    rootSelectionChanged(ie);
            }    
        });
        
        if(initialDirV != null){
            txtDirName.setText(initialDirV.getAbsolutePath());
            fillDisplayArea(initialDirV);
        }
        else{
            txtDirName.setText(homeDir.getAbsolutePath());
            fillDisplayArea(homeDir);
        }
        // Seeds the selection with the starting directory, so getSelectedDirectory returns it if
        // the user presses select without clicking a cell.
        currentlySelectedDir = new File(txtDirName.getText());
    }
   
    public DirChooser(String title, String dirLabelText, String selectButtonText,boolean showEmptyDirectories){
        this(title, dirLabelText, selectButtonText,showEmptyDirectories,null);
    }
    
    /**
     * Returns d as a File only when it names an existing directory. Otherwise it throws
     * IOException, which the constructor catches.
     */
    protected File getDirFromString(String d) throws java.io.IOException{
        File f = new File(d);
        
        if(!f.isDirectory())
            throw new java.io.IOException(d+" is not a valid directory");
        
        return f;
    }
    
    protected void selectButtonPressed(ActionEvent ae){
        // Hiding the dialog ends the blocking show() call in showDialog, which then returns this
        // value.
        selectionResult = SELECT_SELECTED;
        setVisible(false);
    }
    
    protected void cancelButtonPressed(ActionEvent ae){
        selectionResult = CANCEL_SELECTED;
        setVisible(false);
    }
    
    protected void fillDisplayArea(File d){
        // The listener is detached while the model is replaced, so selection changes caused by
        // swapping the model are not taken as the user's choice.
        displayArea.getSelectionModel().removeListSelectionListener(this);
        
        File[] filesListed = (File[])fsv.getFiles(d,true);
        File[] directories = (File[])(getDirectories(filesListed));
        
        // A directory with subdirectories is always shown. An empty one is shown only when
        // showEmptyDirectories is true; otherwise the previous listing and currentViewedDirectory
        // stay unchanged.
        if(directories.length > 0){
            currentViewedDirectory = d;
            currentListOfViewedSubDirs = directories;
            FileTableModel model = new FileTableModel(directories);
            displayArea.setModel(model);
        }
        else{
            if(showEmptyDirectories){
               currentViewedDirectory = d;
               currentListOfViewedSubDirs = directories;
               FileTableModel model = new FileTableModel(directories);
               displayArea.setModel(model);
            }
        }
        displayArea.getSelectionModel().addListSelectionListener(this);
    }
    
    /**
     * Keeps the entries for which isDirectory is true, in their listed order. Input with no
     * directories gives an empty array.
     */
    protected File[] getDirectories(File[] f){
        ArrayList filterList = new ArrayList();
        
        for(int i=0;i<f.length;i++){
            if(f[i].isDirectory())
                filterList.add(f[i]);
        }
        return (File[])(
            (File[])filterList.toArray((Object[])new File[filterList.size()])   
        );
    }
    
    //Test
    public static void main(String[] args){
        DirChooser dc = new DirChooser("Directory Chooser","Dir Name","Select",true);
        if(dc.showDialog() == dc.SELECT_SELECTED)
            System.out.println(dc.getSelectedDirectory());
        // Exits explicitly after the modal dialog is hidden, because the AWT event thread would
        // otherwise keep the JVM running.
        System.exit(0);
    }

    /** ListSelectionListener interface */
    public void valueChanged(ListSelectionEvent e){
        // getMaxSelectionIndex is -1 when the selection is cleared; the previous choice is then
        // kept.
        if(!e.getValueIsAdjusting()){
            DefaultListSelectionModel m = (DefaultListSelectionModel)e.getSource();
            int index = m.getMaxSelectionIndex();
            if(index < 0)
                return;
            // The index is the selected table row. It maps straight into
            // currentListOfViewedSubDirs because fillDisplayArea built the model from that same
            // array.
            String v = currentListOfViewedSubDirs[index].getAbsolutePath();
            currentlySelectedDir = currentListOfViewedSubDirs[index];
            txtDirName.setText(v);
        }
    }
    
    public File getSelectedDirectory(){
        return currentlySelectedDir;
    }
    
    /** Opens a Sub directory upon double click */
    protected void doubleClickOnTable(java.awt.event.MouseEvent me){
        JTable t = (JTable)me.getSource();
        FileTableModel model = (FileTableModel)t.getModel();
        
        // The first click of the double click already ran valueChanged, so the opened directory is
        // also the selected one. If it has no subdirectories and empty ones are hidden, the table
        // stays put.
        File newDir = model.getFileAt(t.getSelectedRow());
        
        fillDisplayArea(newDir);
    }
    
    /** Shows the contents of the newly selected root */
    protected void rootSelectionChanged(ItemEvent ie){
        // The item is the File added from roots, so that root's top level is listed directly.
        File root = (File)ie.getItem();
        fillDisplayArea(root);
    }
    
    protected void newFolderButtonPressed(ActionEvent ae){
        String newFolder = JOptionPane.showInputDialog(getComponent(0),
                "Enter directory name",
                "Create Directory",
                JOptionPane.QUESTION_MESSAGE);
        // The input dialog returns null when cancelled, in which case nothing is created.
        if(newFolder != null){
            // The name is appended to the viewed directory's path, and the table is reloaded so
            // the new folder shows up.
            new java.io.File(currentViewedDirectory.getAbsolutePath()+File.separator+newFolder).mkdir();
            fillDisplayArea(currentViewedDirectory);
        }
    }
    
    protected void upFolderButtonPressed(ActionEvent ae){
        // At a root getParentFile returns null, and the button does nothing.
        File parentDir = currentViewedDirectory.getParentFile();
        if(parentDir != null)
            fillDisplayArea(parentDir);
    }
}
