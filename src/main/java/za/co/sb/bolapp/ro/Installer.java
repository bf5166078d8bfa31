/*
 * Mutable bean holding an integer version and three strings named x32, x64 and dmg, each read and
 * written through its own getter and setter with no checks.
 */
package za.co.sb.bolapp.ro;

public class Installer {

    /**
     * Stays 0 until setVersion is called.
     */
    private int version;

    private String x32;
    private String x64;
    private String dmg;

    public Installer() {
        //Default constructor
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getX32() {
        return x32;
    }

    public void setX32(String x32) {
        this.x32 = x32;
    }

    public String getX64() {
        return x64;
    }

    public void setX64(String x64) {
        this.x64 = x64;
    }

    public String getDmg() {
        return dmg;
    }

    public void setDmg(String dmg) {
        this.dmg = dmg;
    }
}
