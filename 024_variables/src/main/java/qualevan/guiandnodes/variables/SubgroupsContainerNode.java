package qualevan.guiandnodes.variables;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.DefineSubgroupAA;
import qualevan.analysis.variables.SubgroupModelVariableStatisticBuilder;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.SubgroupFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupCreatedEvent;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.events.models.ExpandNode;
import qualevan.guiandnodes.variables.editors.VariablesEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.PasteType;

/**
 * Folder node holding the subgroups of one topic. Its editor shows the subgroup variable
 * statistics for that topic.
 */
public class SubgroupsContainerNode extends AbstractContainerNode implements INodeEditor,
        PropertyChangeListener {

    private final SubgroupModelVariableStatisticBuilder modelVariableStatisticBuilder;
    private Topic topic;

    /**
     * Cria um nó com o tópico indicado como parâmetro.
     *
     * @param topic
     * @param applicationEventWorker
     * @param children
     */
    public SubgroupsContainerNode(Topic topic, IApplicationManager applicationEventWorker,
            Children children) {
        super(applicationEventWorker, children);
        // The builder is bound to the topic id once, here. Changing the topic field later does not
        // rebuild it.
        this.modelVariableStatisticBuilder = new SubgroupModelVariableStatisticBuilder(topic.getId(), applicationEventWorker);
        this.topic = topic;
        // A weak listener, as in SubgroupNode, so the manager does not keep this node reachable.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    /**
     * Escolhe o ícone.
     *
     * @param type
     * @return
     */
    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/subgroup_folder_icon.png");
    }

    /**
     * Define o ícone para aberto.
     *
     * @param type
     * @return
     */
    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/subgroup_folder_iconOpen.png");
    }

    /**
     * Acrescenta a ação.
     *
     * @param popup
     */
    @Override
    public Action[] getActions(boolean popup) {
        java.util.ArrayList<Action> actions = new java.util.ArrayList<Action>();
        // A fresh action list is built on every call, and the popup argument is not consulted.
        actions.add(new AddSubgroupAction(this.applicationEventWorker));
        return actions.toArray(new Action[actions.size()]);
    }

    /**
     * Ação para criar um novo subgrupo.
     *
     */
    private class AddSubgroupAction extends AbstractAction implements Presenter.Popup {

        /**
         * Associa ao “actionName” a ação.
         *
         */
        public AddSubgroupAction(IApplicationManager applicationEventWorker) {
            putValue(Action.NAME, NbBundle.getMessage(AddSubgroupAction.class, "AddSubgroupAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Pede o nome do novo subgrupo; cancelado retorna null.
            String nome = JOptionPane.showInputDialog(null,
                    NbBundle.getMessage(AddSubgroupAction.class, "AddSubgroupAction.newSubgroupName"),
                    NbBundle.getMessage(AddSubgroupAction.class, "AddSubgroupAction.insertNewSubgroupBarTitle"), JOptionPane.INFORMATION_MESSAGE);
            // An empty name typed and confirmed is not null, so it still reaches DefineSubgroupAA
            // unchanged.
            if (nome != null) {
                applicationEventWorker.getApplicationActionHandler().
                        runAction(new DefineSubgroupAA(nome, topic, applicationEventWorker));
            }
        }

        /**
         * Muda o ícone.
         *
         * @return
         */
        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage(
                    "qualevan/application/style/create_icon.png")));
            return x;
        }

    }

    /**
     *
     * @param t
     * @param op
     * @param index
     * @return
     */
    @Override
    public PasteType getDropType(final Transferable t, int op, int index) {
        // Only transferables carrying SUBGROUP_FLAVOR are accepted, such as those from
        // SubgroupNode cut or copy. Anything else gives no paste type.
        if (t.isDataFlavorSupported(SubgroupFlavor.SUBGROUP_FLAVOR)) {
            // Per the PasteType contract, returning null from paste leaves the clipboard as it
            // was. Nothing is moved or changed.
            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {
                    return null;
                }
            };
        }
        return null;

    }

    /**
     * Método que cria a lista de tipos que será mostrada na lista de colagem.
     * Ele chama o método acima para ver se o tipo está incluído.
     *
     * @param t
     * @param s
     */
    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> s) {
        /*
         * The created PasteType won't actually cause any action to be
         * performed.
         */
        Date date = new Date();
        long millis2 = date.getTime();
        super.createPasteTypes(t, s);
        // getDropType ignores op and index, so the zeros passed here have no effect.
        PasteType p = getDropType(t, 0, 0);
        if (p != null) {
            s.add(p);
        }
    }

    @Override
    public VariablesEditorPanel getNodeEditor() {
        return new VariablesEditorPanel(modelVariableStatisticBuilder, this.applicationEventWorker,
                new GuiChecker(this.applicationEventWorker.
                        getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }

    @Override
    public String getHtmlDisplayName() {
        // Fixed bundle text, the same for every topic.
        return NbBundle.getMessage(SubgroupsContainerNode.class, "SubgroupsContainerNode.displayName");
    }

    /**
     *
     * @param pce
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Caso receba a criação de subgrupo, ajustar interface gráfica para refletir.
        if (pce.getPropertyName().equals("applicationEvent")) {
            // Any subgroup creation, whatever its topic, causes this node to ask for its own
            // expansion.
            if (pce.getNewValue() instanceof SubgroupCreatedEvent) {
                applicationEventWorker.setApplicationEvent(new ExpandNode(this));
            }
        }
    }

}
