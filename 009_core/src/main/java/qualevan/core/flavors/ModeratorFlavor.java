/*
 * Declares a data-transfer DataFlavor whose representation class is Moderator, and
 * MODERATOR_FLAVOR holds one shared instance of it.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

import qualevan.core.persistence.Moderator;

public class ModeratorFlavor extends DataFlavor {

    public final static DataFlavor MODERATOR_FLAVOR = new ModeratorFlavor();

    public ModeratorFlavor() {
        super(Moderator.class, "Moderator");
    }
}
