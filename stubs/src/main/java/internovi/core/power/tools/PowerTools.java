/*
 * Stand-in for the maker's outside licence tool (internovi.core.power.tools.PowerTools), which no
 * registry serves. Its licence check always refuses: no key is made or accepted, no licence data
 * is ever stored, and nothing is ever sent to the address it is given.
 */
package internovi.core.power.tools;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;

public class PowerTools {

    public static final String activation = "activation";
    public static final String duration = "duration";
    public static final String omega = "omega";
    public static final String durdyn = "durdyn";
    public static final String check_date = "check_date";

    private final String application;
    private final String address;

    /** Keeps the application name and licence-server address; no connection is ever made. */
    public PowerTools(String application, String address) {
        this.application = application;
        this.address = address;
    }

    private static Preferences licence() {
        return NbPreferences.forModule(PowerTools.class).node("licence");
    }

    /** Refuses every key. */
    public static boolean checksumPK(String key) {
        return false;
    }

    /** The licence value kept under the given name, in seconds; "0" when none is kept. */
    public static String getPk(String name) {
        return licence().get(name, "0");
    }

    /** Removes whatever licence data is kept. */
    public void rimuoviLicenza() {
        try {
            licence().clear();
        } catch (BackingStoreException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
