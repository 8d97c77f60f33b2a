/*
 * Groups the projects of one topic under a folder-style node that has a fixed display name taken
 * from the bundle. Its context menu has two actions. Adding a project asks for a name and passes a
 * DefineProjectAA for the topic to the application's action handler. Running analysis starts the
 * project analysis for the whole topic on a separate thread.
 */
package qualevan.projects.guiandnodes;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import qualevan.actions.models.DefineProjectAA;
import qualevan.core.analysis.impl.ProjectAnalysisRunner;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

/**
 * Node para o container de projetos analise.
 *
 */
public class ProjectsContainerNode extends AbstractContainerNode {

    /**
     * The topic whose projects sit under this node. Both menu actions read it, and subclasses can
     * reach it because it is protected.
     */
    protected final Topic topic;

    private class AddProjectAction extends AbstractAction implements Presenter.Popup {

        public AddProjectAction() {
            putValue(Action.NAME, NbBundle.getMessage(AddProjectAction.class, "AddProjectAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A null result means the dialog was cancelled, and nothing is created. Any other
            // text, including an empty string, becomes the name of a new project in this topic.
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(ProjectsContainerNode.class, "ProjectsContainerNode.newProject"), NbBundle.getMessage(ProjectsContainerNode.class, "ProjectsContainerNode.insertBarTitle"), JOptionPane.INFORMATION_MESSAGE);
            if (nome != null) {
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineProjectAA(topic, nome, applicationEventWorker));
            }
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/create_icon.png")));
            return x;
        }
    }

    private class RunAnalysisAction extends AbstractAction implements Presenter.Popup {

        public RunAnalysisAction() {
            putValue(Action.NAME, NbBundle.getMessage(RunAnalysisAction.class, "ProjectContainerNode.RunAnalysisAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The runner is given the topic's id instead of one project, and it runs as its own
            // Thread so the menu returns at once.
            Thread p = new ProjectAnalysisRunner(applicationEventWorker, topic.getId());
            p.start();
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/run_analysis_icon.png")));
            return x;
        }
    }

    /**
     * Construtor com o tópico dos projetos.
     *
     * @param topic tópico dos projetos.
     * @param applicationEventWorker referencia para o aplicationWorker.
     * @param children espeficicações das crianças.
     */
    public ProjectsContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children) {
        // Unlike the project and analysis nodes, this constructor passes no lookup content to its
        // superclass.
        super(applicationEventWorker, children);
        this.topic = topic;
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/project_folder_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/project_folder_iconOpen.png");
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The popup flag is not checked, so every call returns the same list of actions.
        ArrayList<Action> actions = new ArrayList<>();

        actions.add(new AddProjectAction());
        // A null in the action list is shown as a separator between adding a project and running
        // the analysis.
        actions.add(null);
        actions.add(new RunAnalysisAction());

        return actions.toArray(new Action[actions.size()]);
    }

    @Override
    public String getHtmlDisplayName() {
        // The label comes from the resource bundle, so it is the same whichever topic the node
        // holds.
        return NbBundle.getMessage(ProjectsContainerNode.class, "ProjectsContainerNode.displayName");
    }
}
