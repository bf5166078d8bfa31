/*
 * Interface for views that take a controller and refresh on data changes.
 */
package za.co.melnovan.main.selfserv.acctlim;

public interface View {
    void setController(Controller controller);

    void dataChanged();
}
