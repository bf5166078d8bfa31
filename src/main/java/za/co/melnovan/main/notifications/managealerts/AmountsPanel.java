/*
 * Builds an amount filter where the user either ticks All Amounts, enters a lower and upper bound,
 * or enters a greater than value, in digit-only fields of up to 11 characters. Key and item
 * listeners keep these choices apart by turning fields on or off and clearing them as text
 * changes. validateTextField is shared by all of them and treats blank or zero-only text as empty.
 * validInput turns the field contents into a status code, with invalidRange catching a range with
 * only one side filled. Setters load saved limits, treating "0" as no limit and setting enabled
 * states directly.
 */
package za.co.melnovan.main.notifications.managealerts;

import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

import za.co.melnovan.main.notifications.GuiFactory;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Amount filter panel: all amounts, a between range, or greater than. Blank fields and zero-only
 * fields count as empty.
 */
public class AmountsPanel extends SBPanel implements Validatable {

    // Variables declaration
    private SBCheckBox allAmounts;
    private SBPanel amountFiltersPanel;
    private JSeparator amountFiltersSeparator;
    /**
     * Upper bound of the range; its key listener applies the same rule as the lower bound's, so
     * typing in either field re-checks the pair.
     */
    private VerifyTextField amountsBetweenHigh;
    private SBLabel amountsBetweenLabel;
    private VerifyTextField amountsBetweenLow;
    private VerifyTextField amountsGreaterThan;
    private SBLabel amountsGreaterThanLabel;
    private SBLabel andLabel;
    private static final long serialVersionUID = 5257110429638643661L;

    // End of variables declaration

    public AmountsPanel() {
        // jbInit runs first so every child component exists before setAllComponentsToWhiteBg walks
        // the panel to set backgrounds.
        jbInit();
        GuiFactory.setAllComponentsToWhiteBg(this);
    }

    private void jbInit() {

        amountFiltersPanel = GuiFactory.buildPanel();
        allAmounts = GuiFactory.buildCheckBox();
        amountFiltersSeparator = new JSeparator();
        amountsBetweenLabel = GuiFactory.buildLabel("Amounts Between",
                2, 3);
        amountsBetweenLow = GuiFactory.buildVerifyTextField();
        andLabel = GuiFactory.buildLabel("and", 2,
                3);
        amountsBetweenHigh = GuiFactory.buildVerifyTextField();
        amountsGreaterThanLabel = GuiFactory.buildLabel(
                "OR Amounts Greater than", 2,
                3);
        amountsGreaterThan = GuiFactory.buildVerifyTextField();

        // Digits only, so a decimal point can never be entered even though validateTextField
        // allows one.
        amountsBetweenLow.setRegExp("[0-9]*");
        // Fields start blank, so before any typing validInput sees all three as empty and returns
        // 1 unless All Amounts is ticked.
        amountsBetweenLow.setText("");
        amountsBetweenHigh.setRegExp("[0-9]*");
        amountsBetweenHigh.setText("");
        amountsGreaterThan.setRegExp("[0-9]*");
        amountsGreaterThan.setText("");

        amountFiltersPanel.setBorder(BorderFactory
                .createTitledBorder("Amount Filters"));

        allAmounts.setText("All Amounts");

        GroupLayout amountFiltersPanelLayout = new GroupLayout(
                amountFiltersPanel);
        amountFiltersPanel.setLayout(amountFiltersPanelLayout);
        // The labels share one column and the lower bound and greater than fields share the next,
        // so greater than lines up under the lower bound; the upper bound sits after the "and"
        // label at a fixed width of 140.
        amountFiltersPanelLayout
                .setHorizontalGroup(amountFiltersPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(amountFiltersSeparator)
                        .addGroup(
                                amountFiltersPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                amountFiltersPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(allAmounts)
                                                        .addGroup(
                                                                amountFiltersPanelLayout
                                                                        .createSequentialGroup()
                                                                        .addGroup(
                                                                                amountFiltersPanelLayout
                                                                                        .createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(
                                                                                                amountsGreaterThanLabel)
                                                                                        .addComponent(
                                                                                                amountsBetweenLabel))
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addGroup(
                                                                                amountFiltersPanelLayout
                                                                                        .createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING,
                                                                                                false)
                                                                                        .addComponent(
                                                                                                amountsBetweenLow)
                                                                                        .addComponent(
                                                                                                amountsGreaterThan,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                140,
                                                                                                Short.MAX_VALUE))
                                                                        .addGap(18,
                                                                                18,
                                                                                18)
                                                                        .addComponent(
                                                                                andLabel)
                                                                        .addGap(18,
                                                                                18,
                                                                                18)
                                                                        .addComponent(
                                                                                amountsBetweenHigh,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                140,
                                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addContainerGap(156, Short.MAX_VALUE)));
        // Rows stack top to bottom as check box, separator, range row and greater than row, with
        // each row's label and fields aligned on their baseline.
        amountFiltersPanelLayout
                .setVerticalGroup(amountFiltersPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                amountFiltersPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(allAmounts)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(
                                                amountFiltersSeparator,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                amountFiltersPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                        .addComponent(
                                                                amountsBetweenLabel)
                                                        .addComponent(
                                                                amountsBetweenLow,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(andLabel)
                                                        .addComponent(
                                                                amountsBetweenHigh,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                amountFiltersPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                        .addComponent(
                                                                amountsGreaterThanLabel)
                                                        .addComponent(
                                                                amountsGreaterThan,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));

        // The filter panel keeps its preferred height and the trailing container gap takes any
        // extra vertical space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(amountFiltersPanel,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup()
                        .addComponent(amountFiltersPanel,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(220, Short.MAX_VALUE)));

        // Limits each field to 11 digits.
        amountsBetweenLow.setMaxLength(11);
        // Only key releases run these listeners; text put in through setText, as the setters below
        // do, changes no enabled state.
        amountsBetweenLow.addKeyListener(new KeyListener() {
            public void keyReleased(KeyEvent evt) {
                // Greater than is turned off and cleared once both range fields hold a real value,
                // and turned back on while either is empty.
                if (!validateTextField(amountsBetweenHigh.getText().trim())
                        && !amountsBetweenLow.getText().trim().isEmpty()) {
                    // Worked cases: low "5" and high "10" turn greater than off and clear it. Low
                    // "0" and high "10" do too, because the low side is only checked for being
                    // blank. Low "5" and high "" leave greater than on.
                    amountsGreaterThan.setEnabled(false);
                    amountsGreaterThan.setText("");
                } else {
                    amountsGreaterThan.setEnabled(true);
                }
            }

            public void keyTyped(KeyEvent evt) {
            }

            public void keyPressed(KeyEvent evt) {
            }
        });

        amountsBetweenHigh.setMaxLength(11);
        amountsBetweenHigh.addKeyListener(new KeyListener() {
            public void keyReleased(KeyEvent evt) {
                // Same test as the lower bound's listener, evaluated on the current text of both
                // fields.
                if (!validateTextField(amountsBetweenHigh.getText().trim())
                        && !amountsBetweenLow.getText().trim().isEmpty()) {
                    amountsGreaterThan.setEnabled(false);
                    amountsGreaterThan.setText("");
                } else {
                    amountsGreaterThan.setEnabled(true);
                }
            }

            public void keyTyped(KeyEvent evt) {
            }

            public void keyPressed(KeyEvent evt) {
            }
        });

        amountsGreaterThan.setMaxLength(11);
        amountsGreaterThan.addKeyListener(new KeyListener() {
            // Typing "0" or "00" here keeps the range fields enabled, since zero-only text counts
            // as empty; any non-zero digit such as "7" turns them off and empties them.
            public void keyReleased(KeyEvent evt) {
                // A non-empty greater than value clears and turns off both range fields; they come
                // back when it is emptied.
                if (validateTextField(amountsGreaterThan.getText().trim())) {
                    amountsBetweenLow.setEnabled(true);
                    amountsBetweenHigh.setEnabled(true);
                } else {
                    amountsBetweenLow.setEnabled(false);
                    amountsBetweenLow.setText("");
                    amountsBetweenHigh.setEnabled(false);
                    amountsBetweenHigh.setText("");
                }
            }

            public void keyTyped(KeyEvent evt) {
            }

            public void keyPressed(KeyEvent evt) {
            }
        });

        // Checking All Amounts clears and turns off all three fields. Unchecking turns them back
        // on depending on which fields still hold values.
        allAmounts.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                // Selecting clears all three fields, so after a later untick every field is blank
                // and the else branch enables all three.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    amountsBetweenLow.setEnabled(false);
                    amountsBetweenLow.setText("");

                    amountsBetweenHigh.setEnabled(false);
                    amountsBetweenHigh.setText("");

                    amountsGreaterThan.setEnabled(false);
                    amountsGreaterThan.setText("");
                } else {
                    // The else branch is taken only if greater than gained a non-zero value while
                    // All Amounts was ticked, for example through setGreaterThanLimit; then only
                    // greater than is turned back on.
                    if (validateTextField(amountsGreaterThan.getText().trim())) {
                        amountsBetweenLow.setEnabled(true);
                        amountsBetweenHigh.setEnabled(true);

                        // Greater than is re-enabled only when at least one range side is blank or
                        // zero; with both non-zero, for example 5 and 10, it stays off.
                        if (validateTextField(amountsBetweenHigh.getText()
                                .trim())
                                || validateTextField(amountsBetweenLow.getText()
                                        .trim())) {
                            amountsGreaterThan.setEnabled(true);
                        }
                    } else {
                        amountsGreaterThan.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Shows the panel alone in a frame.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JFrame f = new JFrame();
                f.setContentPane(new AmountsPanel());
                f.pack();
                f.setVisible(true);
                f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            }
        });

    }

    /**
     * Status 0 means valid. 3 means greater than is empty and exactly one range bound is filled. 1
     * means greater than and both range bounds are empty. 2 means greater than and the upper bound
     * are empty but the lower bound is filled.
     */
    public int validInput() {
        // Status stays 0 when All Amounts is ticked or when greater than holds a non-zero value,
        // without looking at the range fields.
        int status = 0;

        if (!allAmounts.isSelected()) {
            if (validateTextField(amountsGreaterThan.getText().trim())) {
                // For example, low "5" with high blank, or high "500" with low blank, gives 3.
                if (invalidRange()) {
                    status = 3;
                } else {
                    // Both sides blank or zero-only, for example low "" and high "0", gives 1.
                    if (validateTextField(amountsBetweenLow.getText().trim())
                            && validateTextField(amountsBetweenHigh.getText().trim())) {
                        status = 1;
                    } else {
                        // Reached with at least one side non-zero and invalidRange false. Low "5"
                        // with high "0" gives 2, while low "0" with high "500" leaves status at 0.
                        if (validateTextField(amountsBetweenHigh.getText()
                                .trim())) {
                            status = 2;
                        }
                    }
                }
            }
        }

        return status;
    }

    private boolean invalidRange() {
        // Returns true when one side is non-zero and the other is blank. Low "0" with high blank
        // returns false, and validInput then reports it as 1.
        boolean newBln = false;
        String high = amountsBetweenHigh.getText().trim();
        String low = amountsBetweenLow.getText().trim();

        // Only checked when All Amounts is off and greater than is empty; otherwise it returns
        // true. validInput calls it only in that case.
        if (!allAmounts.isSelected() && amountsGreaterThan.getText().trim().isEmpty()) {
            // The other side is tested with isEmpty, not validateTextField, so "0" counts as
            // filled here: low "5" with high "0" passes this check.
            if ((!validateTextField(high) && low.isEmpty())
                    || (!validateTextField(low) && high.isEmpty())) {
                newBln = true;
            }
        } else {
            newBln = true;
        }
        return newBln;
    }

    // True when the text is empty or consists only of zeros
    private boolean validateTextField(String str) {
        // Stays true unless the text is non-blank and the pattern rejects it, for example "12" or
        // "0.5"; callers trim before calling.
        boolean newBln = true;

        // "0", "000", "0.0" and "." all count as empty.
        if (!Pattern.matches("0*\\.?0*", str) && !str.isEmpty())
            newBln = false;

        return newBln;
    }

    public boolean getAllAmounts() {
        return allAmounts.isSelected();
    }

    /**
     * Returns the trimmed text, so a blank field gives "" rather than "0".
     */
    public String getLowerLimit() {
        return amountsBetweenLow.getText().trim();
    }

    public String getUpperLimit() {
        return amountsBetweenHigh.getText().trim();
    }

    public String getGreaterThanLimit() {
        return amountsGreaterThan.getText().trim();
    }

    /**
     * Only the check box state is set here; any clearing or enabling of the fields comes from the
     * item listener added in jbInit.
     */
    public void setAllAmounts(boolean allAmounts) {
        this.allAmounts.setSelected(allAmounts);
    }

    /**
     * A limit of "0" means no limit and leaves the field blank. Any other value fills the field
     * and turns off greater than, because the two filters cannot both be used.
     */
    public void setLowerLimit(String amountsLowerLimit) {
        // Only "0" after trimming means no limit. "00", "" and null take the else branch, so
        // passing back "" from getLowerLimit for a blank field still turns greater than off.
        if ((amountsLowerLimit != null) && ("0".equals(amountsLowerLimit.trim()))) {
            amountsBetweenLow.setText("");
        } else {
            amountsBetweenLow.setText(amountsLowerLimit);
            amountsGreaterThan.setEnabled(false);
        }
    }

    /**
     * Same rule as setLowerLimit, applied to the upper bound.
     */
    public void setUpperLimit(String amountsUpperLimit) {
        if ((amountsUpperLimit != null) && ("0".equals(amountsUpperLimit.trim()))) {
            amountsBetweenHigh.setText("");
        } else {
            amountsBetweenHigh.setText(amountsUpperLimit);
            amountsGreaterThan.setEnabled(false);
        }
    }

    /**
     * A greater than value of "0" clears the field and turns it off. Any other value fills it and
     * turns off both range fields.
     */
    public void setGreaterThanLimit(String amountsGreaterThanLimit) {
        // The "0" case turns greater than off but does not turn the range fields back on. For
        // other values, the range fields are only turned off and their text is left as it is.
        if ((amountsGreaterThanLimit != null) && ("0".equals(amountsGreaterThanLimit.trim()))) {
            amountsGreaterThan.setText("");
            amountsGreaterThan.setEnabled(false);
        } else {
            amountsGreaterThan.setText(amountsGreaterThanLimit);
            amountsBetweenLow.setEnabled(false);
            amountsBetweenHigh.setEnabled(false);
        }
    }
}
