package za.co.sb.bolapp.ro;

import java.util.List;

/**
 * A release as the update site describes it in package.json: the installer and the modules (jars)
 * that make up the application.
 */
public class Release {

    private Installer installer;

    private List<Module> modules;

    public Release() {
        //Default constructor
    }

    public Installer getInstaller() {
        return installer;
    }

    public void setInstaller(Installer installer) {
        this.installer = installer;
    }

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }
}
