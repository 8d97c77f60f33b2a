/*
 * Declares a data-transfer DataFlavor whose representation class is the empty Timepoint type, and
 * TIMEPOINT_FLAVOR holds one shared instance.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

public class TimepointFlavor extends DataFlavor {

    public final static DataFlavor TIMEPOINT_FLAVOR = new TimepointFlavor();

    public TimepointFlavor() {
        super(Timepoint.class, "Moderator");
    }
}
