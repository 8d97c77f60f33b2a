/*
 * Declares a data-transfer DataFlavor whose representation class is String, so the transferred
 * payload is plain text, and the static field holds one shared instance.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

public class ModeratorrecodeSourceValueNodeFlavor extends DataFlavor {

    public final static DataFlavor ModeratorrecodeSourceValueNode_FLAVOR = new ModeratorrecodeSourceValueNodeFlavor();

    public ModeratorrecodeSourceValueNodeFlavor() {
        super(String.class, "String");
    }
}
