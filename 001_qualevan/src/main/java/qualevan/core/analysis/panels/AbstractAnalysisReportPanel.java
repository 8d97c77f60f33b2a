/*
 * Base class for report panels that are tied to a single analysis. The analysis supplies the bar
 * title, and the panel hides itself whenever database events arrive.
 */
package qualevan.core.analysis.panels;

import qualevan.analysis.models.IAnalysis;
import qualevan.core.functionsapi.events.DataBaseEvents;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

public abstract class AbstractAnalysisReportPanel extends AbstractEditorPanel {
    private final IAnalysis analysis;


    public AbstractAnalysisReportPanel(IAnalysis analysis) {

        this.analysis = analysis;
    }

    public abstract void reloadAll();

    public boolean readApplicationEvent(IApplicationEvent event) {
        // Only DataBaseEvents are handled here; any other event returns false.
        if ((Object) event instanceof DataBaseEvents) {
            scompari();
            return true;
        }

        return false;
    }

    public String getBarTitle() {
        return analysis.getName() + " report";
    }
}
