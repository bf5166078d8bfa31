package za.co.sb.bolapp.ro;

/**
 * One module (jar) of a release: its file name on the update site and the CRC values a local
 * jar may have to count as up to date.
 */
public class Module {

    private String fileName;

    private Long crc;
    private Long crc1;

    public Module() {
        //Default constructor
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getCrc() {
        return crc;
    }

    public void setCrc(Long crc) {
        this.crc = crc;
    }

    public Long getCrc1() {
        return crc1;
    }

    public void setCrc1(Long crc1) {
        this.crc1 = crc1;
    }
}
