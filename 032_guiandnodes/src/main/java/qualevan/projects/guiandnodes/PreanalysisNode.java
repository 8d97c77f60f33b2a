/*
 * Shows a preanalysis as a tree node whose editor is a PreAnalysisEditorPanel opened by the
 * preanalysis id. The node registers itself with the application manager's property changes
 * through a weak listener. When an update event arrives for a preanalysis with the same id, it
 * copies the new values into its own Preanalysis object and refreshes its name. The node cannot be
 * deleted and shows no context-menu actions.
 */
package qualevan.projects.guiandnodes;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.analysis.impl.PreAnalysisRunner;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.PreanalysisUpdatedEvent;
import qualevan.core.persistence.Preanalysis;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.events.models.IUpdateEvent;
import qualevan.projects.guiandnodes.editors.PreAnalysisEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.lookup.Lookups;

public class PreanalysisNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    private final Preanalysis preanalysis;

    /**
     * Context action that starts a preanalysis run. Its label key is the same one used by
     * ProjectNode's run action, and it is read from this package's bundle.
     */
    private class RunAnalysisAction extends AbstractAction implements Presenter.Popup {

        public RunAnalysisAction() {
            putValue(Action.NAME, NbBundle.getMessage(ProjectNode.class, "ProjectNode.RunAnalysisAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // PreAnalysisRunner is a Thread, so the run happens away from the event-dispatch
            // thread and the menu click returns at once.
            Thread p = new PreAnalysisRunner(applicationEventWorker, preanalysis);
            p.start();
        }

        @Override
        public JMenuItem getPopupPresenter() {
            // The popup item wraps this action, so selecting it calls actionPerformed; the only
            // thing added here is the icon.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/run_analysis_icon.png")));
            return x;
        }
    }

    public PreanalysisNode(Preanalysis preanalysis, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(preanalysis));
        this.preanalysis = preanalysis;
        // WeakListeners holds this node weakly, so being registered with the long-lived manager
        // does not keep a discarded node reachable, and no explicit removal is needed.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/pre_analysis_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/pre_analysis_iconOpen.png");
    }

    @Override
    public boolean canDestroy() {
        // Returning false keeps deletion unavailable for preanalysis nodes.
        return false;
    }

    @Override
    public String getDisplayName() {
        return preanalysis.getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{};
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof PreanalysisUpdatedEvent) {
                // Events for other preanalyses are skipped by comparing ids. For a match, copyFrom
                // updates the node's object in place, and since the lookup holds that same
                // instance, it sees the new values too.
                if (((PreanalysisUpdatedEvent) pce.getNewValue()).getPreanalysis().getId() == preanalysis.getId()) {
                    if (pce.getNewValue() instanceof IUpdateEvent) {
                        preanalysis.copyFrom(((PreanalysisUpdatedEvent) pce.getNewValue()).getPreanalysis());
                        // Both the programmatic name and the display name are reset so that the
                        // tree shows the updated title.
                        setName(preanalysis.getName());
                        setDisplayName(preanalysis.getName());
                    }
                }
            }
        }
    }

    @Override
    public PreAnalysisEditorPanel getNodeEditor() {
        // The panel receives the id and the manager rather than the object itself. It also gets a
        // new GuiChecker tied to the shared editor undo/redo manager and to the current
        // auto-select setting.
        return new PreAnalysisEditorPanel(preanalysis.getId(), applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
