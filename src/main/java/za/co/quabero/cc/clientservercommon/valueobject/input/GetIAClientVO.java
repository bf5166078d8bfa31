package za.co.quabero.cc.clientservercommon.valueobject.input;

/**
 * Asks for the IA clients (and their portfolios and reports) the logged-on user may see.
 */
public class GetIAClientVO extends GetReportsVO
{
    private String password;

    public GetIAClientVO(String user, String operator, String password)
    {
        setUser(user);
        setOperator(operator);
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }
}
