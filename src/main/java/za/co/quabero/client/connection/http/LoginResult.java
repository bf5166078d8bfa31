package za.co.quabero.client.connection.http;

/**
 * A wrapper for the login result from the server.
 *
 *
 */
public class LoginResult {
    boolean loggedIn = false;
    String header;
    public void setLoggedIn(boolean loggedIn){
        this.loggedIn=loggedIn;
    }
    public void setHeader(String header){
        this.header = header;
    }
    public String getHeader(){
        return header;
    }
    public boolean isLoggedIn(){
        return loggedIn;
    }
}
