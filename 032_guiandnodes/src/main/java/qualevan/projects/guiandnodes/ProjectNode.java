/*
 * Presents a project as a deletable tree node with run, clone and remove actions, and with a
 * ProjectEditorPanel as its editor. The project object is held in a field and as the single lookup
 * entry. The node listens weakly to the application manager for "applicationEvent" changes. A
 * project update event with the same id copies the new values into that object and renames the
 * node. An analysis-done event for the same project makes the node publish an ExpandNode event
 * back through the manager. Changes such as removing or cloning are not done here; they are passed
 * as action objects to the manager's action handler.
 */
package qualevan.projects.guiandnodes;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.CloneProjectAA;
import qualevan.actions.models.RemoveProjectAA;
import qualevan.analysis.models.events.ProjectAnalysisDoneEvent;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.analysis.impl.ProjectAnalysisRunner;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ProjectEvents;
import qualevan.core.persistence.Project;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.events.models.ExpandNode;
import qualevan.events.models.IUpdateEvent;
import qualevan.projects.guiandnodes.editors.ProjectEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.lookup.Lookups;

/**
 * Node para os projetos.
 *
 */
public class ProjectNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    private final Project project;

    public ProjectNode(Project project, IApplicationManager applicationEventWorker, Children children) {
        // The project goes into the lookup as its single entry, and getDisplayName later reads the
        // name back from there.
        super(applicationEventWorker, children, Lookups.singleton(project));
        this.project = project;
        // A weak listener lets the node be collected even while the manager keeps firing events,
        // with no explicit unregistering.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/project_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/project_iconOpen.png");
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public void destroy() {
        // Deleting the node does not take it out of the tree directly. It runs the same
        // RemoveProjectAA as the Remove menu entry and leaves the actual removal to the action
        // handler.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveProjectAA(project, applicationEventWorker));
    }

    @Override
    public String getDisplayName() {
        // The name is read through the lookup, which holds the same Project instance as the field,
        // so it reflects values copied in by propertyChange.
        return getLookup().lookup(Project.class).getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        // The null entries appear as separators in the popup menu, setting run, clone and remove
        // apart from one another.
        return new Action[]{new RunAnalysisAction(), null, new CloneProjectAction(), null, new RemoveProjectAction()};
    }

    private class RunAnalysisAction extends AbstractAction implements Presenter.Popup {

        public RunAnalysisAction() {
            putValue(Action.NAME, NbBundle.getMessage(RemoveProjectAction.class, "ProjectNode.RunAnalysisAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // ProjectAnalysisRunner is a Thread started here, so the analysis of this project runs
            // outside the event-dispatch thread.
            Thread p = new ProjectAnalysisRunner(applicationEventWorker, project);
            p.start();
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/run_analysis_icon.png")));
            return x;
        }
    }

    private class RemoveProjectAction extends AbstractAction implements Presenter.Popup {

        public RemoveProjectAction() {
            putValue(Action.NAME, NbBundle.getMessage(RemoveProjectAction.class, "ProjectNode.RemoveProjectAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Builds the same action object as destroy(), so removing from the menu and deleting
            // the node both go through one path.
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveProjectAA(project, applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }

    }

    private class CloneProjectAction extends AbstractAction implements Presenter.Popup {

        public CloneProjectAction() {
            putValue(Action.NAME, NbBundle.getMessage(ProjectNode.class, "ProjectNode.clone.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // showInputDialog returns null when the user cancels, and then no clone is made. Any
            // other answer, including an empty string, is passed on as the new project's name.
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(ProjectNode.class, "ProjectNode.clone.actionName"), NbBundle.getMessage(ProjectNode.class, "ProjectNode.clone.description"), JOptionPane.INFORMATION_MESSAGE);
            if (nome != null) {
                applicationEventWorker.getApplicationActionHandler().runAction(new CloneProjectAA(project, nome, applicationEventWorker));
            }
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/create_icon.png")));
            return x;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof ProjectEvents) {
                // Only events whose project id matches this node's project are acted on.
                if (((ProjectEvents) pce.getNewValue()).getProject().getId() == project.getId()) {
                    // Among the project events, only those that are also an IUpdateEvent change
                    // this node. The copy happens in place, so the lookup entry stays the same
                    // object.
                    if (pce.getNewValue() instanceof IUpdateEvent) {
                        project.copyFrom(((ProjectEvents) pce.getNewValue()).getProject());
                        setName(project.getName());
                        setDisplayName(project.getName());
                    }
                }
            } else if (pce.getNewValue() instanceof ProjectAnalysisDoneEvent) {
                if (((ProjectAnalysisDoneEvent) pce.getNewValue()).getProject().getId() == project.getId()) {
                    // When an analysis of this project finishes, an ExpandNode event naming this
                    // node is published through the manager, which is the same source this node
                    // listens to.
                    applicationEventWorker.setApplicationEvent(new ExpandNode(this));
                }
            }
        }
    }

    @Override
    public ProjectEditorPanel getNodeEditor() {
        // Each call builds a new editor panel with a fresh GuiChecker bound to the shared
        // undo/redo manager and the current auto-select setting.
        return new ProjectEditorPanel(project, applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
