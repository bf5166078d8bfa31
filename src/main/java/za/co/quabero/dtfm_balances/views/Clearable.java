/*
 * Lets AccountType show or hide its owner's results area.
 */
package za.co.quabero.dtfm_balances.views;

public interface Clearable
{
    public void setScrollPane(boolean bool);
}
