/*
 * Shows one Subgroup as a node in the explorer tree, with icons, copy and cut, a delete action and
 * an editor panel. Both removal paths, destroy and the popup action, hand a RemoveSubgroupAA to
 * the application's action handler instead of changing the tree here. From construction on, the
 * node listens weakly to the application manager. When an update event arrives whose subgroup id
 * matches, it copies the new state into its own Subgroup and renames itself. Copy and cut add a
 * subgroup flavor on top of the default node transferable.
 */
package qualevan.guiandnodes.variables;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.RemoveSubgroupAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.SubgroupFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupEvents;
import qualevan.core.functionsapi.events.SubgroupUpdatedEvent;
import qualevan.core.persistence.Subgroup;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.guiandnodes.variables.editors.SubgroupEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

public class SubgroupNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    /**
     * This is the same instance put in the lookup, so the in-place copyFrom in propertyChange is
     * seen by getDisplayName and by clipboard data read later.
     */
    private final Subgroup subgroup;

    /**
     * Deve colocar como associado a esse nó elemento de subgrupo.
     *
     * @param subgroup
     * @param applicationEventWorker
     * @param children
     */
    public SubgroupNode(Subgroup subgroup, IApplicationManager applicationEventWorker,
            Children children) {
        // Lookups.singleton makes the subgroup the lookup's only content, which getDisplayName and
        // both clipboard entries read back.
        super(applicationEventWorker, children, Lookups.singleton(subgroup));
        this.subgroup = subgroup;
        // The WeakListeners wrapper lets the manager's listener list hold this node only weakly,
        // so registering here does not by itself keep a discarded node alive.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        // The icon ignores the type argument and is the same for every size and kind.
        return ImageUtilities.loadImage("qualevan/application/style/subgroup_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/subgroup_iconOpen.png");
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public void destroy() {
        // Runs the same RemoveSubgroupAA as the popup action, so deleting by key and by menu goes
        // through one path.
        applicationEventWorker.getApplicationActionHandler().runAction(
                new RemoveSubgroupAA(subgroup, applicationEventWorker));
    }

    @Override
    public Transferable clipboardCut() throws IOException {
        Transferable deflt = super.clipboardCut();
        // Wrapping keeps the default flavors of the node transferable and adds SUBGROUP_FLAVOR,
        // which SubgroupsContainerNode.getDropType checks for.
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(SubgroupFlavor.SUBGROUP_FLAVOR) {
            @Override
            protected Subgroup getData() {
                // getData runs only when a target asks for this flavor, so it returns the lookup's
                // Subgroup as it is at that moment.
                return getLookup().lookup(Subgroup.class);
            }
        });
        return added;
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
        // Builds the same wrapped transferable as clipboardCut, with the same subgroup entry.
        Transferable deflt = super.clipboardCopy();
        ExTransferable added = ExTransferable.create(deflt);

        added.put(new ExTransferable.Single(SubgroupFlavor.SUBGROUP_FLAVOR) {
            @Override
            protected Subgroup getData() {
                return getLookup().lookup(Subgroup.class);
            }
        });
        return added;
    }

    @Override
    public String getDisplayName() {
        // Reads the name on every call, so after an update event it shows the copied name.
        return getLookup().lookup(Subgroup.class).getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        // The same single action is returned whether or not the menu is contextual.
        return new Action[]{new RemoveSubgroupAction()};
    }

    /**
     * Ação para remover o nó.
     */
    private class RemoveSubgroupAction extends AbstractAction implements Presenter.Popup {

        /**
         * Chama o construtor da classe pai definindo o nome da ação.
         */
        public RemoveSubgroupAction() {
            putValue(Action.NAME, NbBundle.getMessage(
                    RemoveSubgroupAction.class, "SubgroupNode.RemoveAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Builds a fresh RemoveSubgroupAA for the field's subgroup each time it runs.
            applicationEventWorker.getApplicationActionHandler().
                    runAction(new RemoveSubgroupAA(subgroup, applicationEventWorker));
        }

        /**
         * Associa o ícone “delete_icon” a ação.
         *
         * @return
         */
        @Override
        public JMenuItem getPopupPresenter() {
            // The menu item takes its label and enabled state from this action; only the icon is
            // added here.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage(
                    "qualevan/application/style/delete_icon.png")));
            return x;
        }

    }

    /**
     * Verifica se este elemento de subgrupo é o mesmo que está associado uma
     * atualização.
     *
     * @param pce
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Verifica se trata-se de uma atualização de subgrupo.
        if (pce.getPropertyName().equals("applicationEvent")
                //check if it isn't from other subgroup
                && pce.getNewValue() instanceof SubgroupEvents
                && ((SubgroupEvents) pce.getNewValue()).getSubgroup().getId()
                == this.subgroup.getId()) {
            // Only update events change the node. Other SubgroupEvents for the same id pass
            // through here without effect.
            if (pce.getNewValue() instanceof SubgroupUpdatedEvent) {
                SubgroupUpdatedEvent tmp = (SubgroupUpdatedEvent) pce.getNewValue();
                // The final field is updated in place rather than replaced, so the lookup keeps
                // the same object. For example, an update for id 7 renamed to "Adults" gives this
                // node the name "Adults".
                this.subgroup.copyFrom(tmp.getSubgroup());
                this.setName(subgroup.getName());
                this.setDisplayName(subgroup.getName());
            }
        }
    }

    @Override
    public SubgroupEditorPanel getNodeEditor() {
        // A new panel is built on each call, keyed by the subgroup id. Its GuiChecker uses the
        // shared undo/redo manager and reads the auto-select setting at call time.
        return new SubgroupEditorPanel(this.subgroup.getId(),
                this.applicationEventWorker, new GuiChecker(this.applicationEventWorker.
                        getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
