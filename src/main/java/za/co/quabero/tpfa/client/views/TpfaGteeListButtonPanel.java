/*
 * Builds the button row of a guarantee list view and turns each click into a call on that view.
 * The constructor picks the button set from the view's class. A TpfaGteesSummaryReportView gets
 * only Print, Cancel and Help, and any other list gets all eight guarantee buttons. Only the
 * chosen buttons are listened to and laid out. The list view drives enabling: the row count goes
 * through gridGteesSelectionChanged into enableValidOneRowButtons, and the selected row's status
 * goes through checkButtonStatus.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;

/**
 * The button bar of a guarantee list. The guarantee list gets create, modify, request,
 * payment, cancellation and PDF buttons; the summary reports only print the report.
 */
public class TpfaGteeListButtonPanel extends SBPanel implements ActionListener {
    /**
     * The list view that every click is forwarded to; it is set once, in the constructor.
     */
    private TpfaGteesListView view;
    private SBButton btnCreate = new SBButton("Create");
    private SBButton btnModify = new SBButton("Modify");
    private SBButton btnRequest = new SBButton("Request");
    private SBButton btnPay = new SBButton(TpfaConstants.REQUEST_PAYMENT);
    private SBButton btnCancelGtee = new SBButton(TpfaConstants.REQUEST_CANCEL);
    private SBButton btnPdf = new SBButton("PDF");
    private SBButton btnPrint = new SBButton("Print");
    private SBButton btnCancel = new SBButton(TpfaConstants.CANCEL);
    private SBButton btnHelp = new SBButton(TpfaConstants.HELP);
    /**
     * The buttons actually shown and listened to. enableButtons acts on these alone, so on a
     * report panel it never touches the guarantee buttons, which are created but not added.
     */
    private AbstractButton[] buttons;

    public TpfaGteeListButtonPanel(TpfaGteesListView view) {
        this.view = view;
        if (view instanceof TpfaGteesSummaryReportView) {
            buttons = new AbstractButton[] {btnPrint, btnCancel, btnHelp};
        } else {
            buttons = new AbstractButton[] {btnCreate, btnModify, btnRequest, btnPay, btnCancelGtee, btnPdf, btnCancel, btnHelp};
        }
        // Only the chosen array is registered, so a button that is not shown can never reach
        // actionPerformed.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].addActionListener(this);
        }
        // TRAILING pushes the whole button group to the end edge of the panel, which is the right
        // in a left-to-right locale.
        setLayout(new FlowLayout(FlowLayout.TRAILING));
        add(new TpfaButtonLayoutPanel(buttons));
    }

    /**
     * Buttons whose use depends on the status of the selected guarantee.
     */
    public void enableStatusButtons(boolean enable) {
        btnRequest.setEnabled(enable);
        btnPay.setEnabled(enable);
        btnCancelGtee.setEnabled(enable);
    }

    /**
     * Buttons that work on exactly one selected guarantee.
     */
    public void enableValidOneRowButtons(boolean enable) {
        btnModify.setEnabled(enable);
        btnPdf.setEnabled(enable);
        // Turning the one-row buttons off also turns off the status buttons, since these also need
        // a single row. Turning them on leaves the status buttons to checkButtonStatus.
        if (!enable) {
            enableStatusButtons(false);
        }
    }

    /**
     * Several rows selected: only the buttons that need no single row stay usable.
     */
    public void gridGteesSelectionChanged(ListSelectionEvent evt, int selectedRows) {
        // The event itself is not read. With 1 selected row, Modify and PDF are enabled; with 0 or
        // 3 rows they are disabled, and so are Request, Pay and Cancel Guarantee.
        enableValidOneRowButtons(selectedRows == 1);
    }

    /**
     * Draft and approved requests may be requested, issued guarantees paid or cancelled, and an
     * approved payment or cancellation released.
     */
    public void checkButtonStatus(String status) {
        // The constant is tested first, so a null status disables all three buttons instead of
        // throwing. For example, ISSUED enables Pay and Cancel Guarantee but not Request.
        btnRequest.setEnabled(TpfaConstants.DRAFT.equals(status) || TpfaConstants.GTEE_REQUEST_APPROVED.equals(status));
        btnPay.setEnabled(TpfaConstants.ISSUED.equals(status) || TpfaConstants.PAYMENT_REQUEST_APPROVED.equals(status));
        btnCancelGtee.setEnabled(TpfaConstants.ISSUED.equals(status) || TpfaConstants.CANCELLATION_REQUEST_APPROVED.equals(status));
    }

    /**
     * Sets every shown button to the same state, whatever the selection or status.
     */
    public void enableButtons(boolean enable) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabled(enable);
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == btnCreate) {
            view.draft();
        } else if (source == btnModify) {
            view.maintain();
        } else if (source == btnRequest) {
            view.request();
        } else if (source == btnPay) {
            view.pay();
        } else if (source == btnCancelGtee) {
            view.cancelGtee();
        } else if (source == btnPdf) {
            // PDF calls the view's own print, while Print below hands the whole view to the
            // controller.
            view.print();
        } else if (source == btnPrint) {
            // A printer failure is caught here so the view stays open. The stack trace is printed
            // and the user sees the printer's message.
            try {
                view.controller.print(view);
            } catch (PrinterException ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "The report could not be printed: " + ex.getMessage(),
                        "Print", JOptionPane.ERROR_MESSAGE);
            }
        } else if (source == btnCancel) {
            view.cancel();
        } else if (source == btnHelp) {
            view.help();
        }
    }
}
