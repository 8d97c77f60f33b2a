/*
 * Declares a data-transfer DataFlavor whose representation class is Moderatorvalue, and
 * MODERATORVALUE_FLAVOR holds one shared instance of it for all callers to reuse.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

import qualevan.core.persistence.Moderatorvalue;

public class ModeratorvalueFlavor extends DataFlavor {

    public final static DataFlavor MODERATORVALUE_FLAVOR = new ModeratorvalueFlavor();

    public ModeratorvalueFlavor() {
        super(Moderatorvalue.class, "Moderatorvalue");
    }
}
