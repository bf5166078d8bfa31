/*
 * Offers one constructor for each JDialog owner and option combination. Each passes its arguments
 * unchanged to JDialog, then sets the package's dark blue foreground and bold 12-point Arial font.
 */
package za.co.quabero.SBComponents;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * F or D is the owning frame or dialog, S is the title and B is the modal flag, matching JDialog's
 * constructors with the same parameter order.
 */
public class SBDialog extends JDialog {
    /**
     * With no owner given, JDialog uses a shared hidden frame as the owner.
     */
    public SBDialog() {
        super();
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    public SBDialog(Frame F) {
        super(F);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    /**
     * B set to true makes the dialog modal.
     */
    public SBDialog(Frame F, boolean B) {
        super(F,B);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    public SBDialog(Frame F, String S) {
        super(F,S);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    public SBDialog(Frame F, String S, boolean B) {
        super(F,S,B);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    public SBDialog(Dialog D) {
        super(D);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    public SBDialog(Dialog D, boolean B){
        super(D,B);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    public SBDialog(Dialog D, String S){
        super(D,S);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
    public SBDialog(Dialog D, String S, boolean B){
        super(D,S,B);
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
}
