/*
 * Declares a data-transfer DataFlavor whose representation class is Comparison, and
 * COMPARISON_FLAVOR holds one shared instance of it.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

import qualevan.core.persistence.Comparison;

public class ComparisonFlavor extends DataFlavor {

    public final static DataFlavor COMPARISON_FLAVOR = new ComparisonFlavor();

    public ComparisonFlavor() {
        super(Comparison.class, "Comparison");
    }
}
