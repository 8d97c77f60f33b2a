/*
 * Declares a data-transfer DataFlavor whose representation class is Study, and STUDY_FLAVOR holds
 * one shared instance of it.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

import qualevan.core.persistence.Study;

public class StudyFlavor extends DataFlavor {

    public final static DataFlavor STUDY_FLAVOR = new StudyFlavor();

    public StudyFlavor() {
        super(Study.class, "Study");
    }
}
