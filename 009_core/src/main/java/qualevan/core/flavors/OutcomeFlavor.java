/*
 * Declares a data-transfer DataFlavor whose representation class is Outcome, and OUTCOME_FLAVOR
 * holds one shared instance.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

import qualevan.core.persistence.Outcome;

public class OutcomeFlavor extends DataFlavor {

    public final static DataFlavor OUTCOME_FLAVOR = new OutcomeFlavor();

    public OutcomeFlavor() {
        super(Outcome.class, "Outcome");
    }
}
