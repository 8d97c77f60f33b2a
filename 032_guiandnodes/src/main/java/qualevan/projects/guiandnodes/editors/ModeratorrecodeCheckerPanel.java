/*
 * Presents one recoded moderator's values in a CheckerPanel titled with its name. The combine
 * checkbox is relabelled as an exclusion switch, and the correlation fields stay hidden.
 */
package qualevan.projects.guiandnodes.editors;

import java.util.Map;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.core.persistence.Moderatorrecode;

/**
 * Pannello che modifica l'esclusione del moderatore
 */
@SuppressWarnings("serial")
public class ModeratorrecodeCheckerPanel extends CheckerPanel {

    private Moderatorrecode moderatorrecode;

    public ModeratorrecodeCheckerPanel(Moderatorrecode moderatorrecode, Map<String, Boolean> elements, boolean combinePanel, boolean excluded, GuiChecker guiChecker) {
        // The excluded flag becomes the combined state, so isCombined reports exclusion.
        super(moderatorrecode.getName(), elements, combinePanel, excluded, false, guiChecker);
        combine.setText("Exclude from analysis");
        this.moderatorrecode = moderatorrecode;
        validate();
    }
}
