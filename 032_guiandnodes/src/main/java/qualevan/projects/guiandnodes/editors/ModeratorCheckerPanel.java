/*
 * Presents one moderator's values in a CheckerPanel titled with the moderator's name. Its combine
 * checkbox is relabelled as an exclusion switch, and the correlation fields stay hidden.
 */
package qualevan.projects.guiandnodes.editors;

import java.util.Map;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.core.persistence.Moderator;

/**
 * Pannello che modifica l'esclusione del moderatore
 */
@SuppressWarnings("serial")
public class ModeratorCheckerPanel extends CheckerPanel {

    private Moderator moderator;

    public ModeratorCheckerPanel(Moderator moderator, Map<String, Boolean> elements, boolean combinePanel, boolean exluded, GuiChecker guiChecker) {
        // Because the exclusion flag is passed as the combined state, isCombined reports
        // exclusion.
        super(moderator.getName(), elements, combinePanel, exluded, false, guiChecker);
        combine.setText("Exclude from analysis");
        this.moderator = moderator;
        validate();
    }
}
