/*
 * Adds, below the variables report table built by the parent, a text area that lists each outcome
 * of the first opened topic with a tally of its branches' effect-size categories.
 */
package qualevan.guiandnodes.variables.editors;

import java.util.List;

import javax.swing.JTextArea;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.analysis.variables.EffectSizeCategoryCounter;
import qualevan.analysis.variables.IVariablesStatisticReport;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Topic;
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeValue;

public class OutcomesContainerEditorPanel extends VariablesEditorPanel {

    public OutcomesContainerEditorPanel(IVariablesStatisticReport reportController, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(reportController, applicationEventWorker, guiChecker);
    }

    /**
     * super.reloadAll clears the panel with removeAll and re-adds the table, so each reload builds
     * a fresh text area instead of stacking another. The parent constructor also invokes this
     * override.
     */
    @Override
    public void reloadAll() {
        super.reloadAll();

        JTextArea jTextArea = new JTextArea();
        // The area starts with two newlines and each entry prepends two more, so the first outcome
        // name appears after four newlines.
        jTextArea.setText("\n\n");

        Topic firstOpenedTopic = applicationEventWorker.getIDataFunction().getFirstOpenedTopic();
        List<Outcome> allOutcomesOfTopic = applicationEventWorker.getIDataFunction().getAllOutcomesOfTopic(firstOpenedTopic);

        for (Outcome outcome : allOutcomesOfTopic) {
            List<Outcomebranch> branches = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfOutcome(outcome);
            EffectSizeCategoryCounter counter = new EffectSizeCategoryCounter();
            for (Outcomebranch o : branches) {
                // Branches without an effect size value are skipped. For example, three branches
                // with one null give two counted categories.
                if (o.getEffectsizevalue() != null) {
                    IEffectSizeValue toESV = ESVTools.toESV(o.getEffectsizevalue());
                    counter.addStringKey(toESV.getEffectSizeValueCategory());
                }
            }
            jTextArea.append("\n\n" + outcome.getName() + counter.toReportString());
        }
        add(jTextArea);
        validate();
    }
}
