/*
 * Declares a data-transfer DataFlavor whose representation class is Subgroup, and SUBGROUP_FLAVOR
 * holds one shared instance of it.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

import qualevan.core.persistence.Subgroup;

public class SubgroupFlavor extends DataFlavor {

    public final static DataFlavor SUBGROUP_FLAVOR = new SubgroupFlavor();

    public SubgroupFlavor() {
        super(Subgroup.class, "Subgroup");
    }
}
