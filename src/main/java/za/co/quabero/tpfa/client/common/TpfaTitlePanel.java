/*
 * Shows a single centred title label in a border-layout panel, keeping the label's inherited font
 * face and style but fixing the size at 14 points. The constructor stores the title and builds the
 * layout once, printing any exception raised while doing so. setTitle changes only the stored
 * field; the label keeps the text it was given when the panel was built.
 */
package za.co.quabero.tpfa.client.common;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;

public class TpfaTitlePanel extends SBPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    String       title;
    private SBLabel paneTitle = new SBLabel();

    public TpfaTitlePanel(String title) {

        try
        {
            this.title = title;
            initialisePanel();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    void initialisePanel() throws Exception
    {
        this.setLayout(borderLayout1);
        paneTitle.setHorizontalAlignment(SwingConstants.CENTER);
        paneTitle.setText(title);
        // Copies the background of a freshly made SBLabel, so the title shows the component's
        // default background rather than any other value.
        paneTitle.setBackground(new SBLabel().getBackground());
        Font oldFont = paneTitle.getFont();
        java.awt.Font newFont = new java.awt.Font(oldFont.getName(),oldFont.getStyle(), 14);
        paneTitle.setFont(newFont);

        this.add(paneTitle, BorderLayout.CENTER);
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getTitle() {
        return title;
    }
}
