package qualevan.guiandnodes.variables;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

/**
 * Classe de nó de containers que guarda variáveis.
 */
public class VariablesContainerNode extends AbstractContainerNode implements PropertyChangeListener {

    private Topic topic;

    /**
     * Constructor.
     * 
     * @param topic
     * @param applicationEventWorker
     * @param children 
     */
    public VariablesContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children) {
        // Unlike the other nodes here, this constructor does not register the node as an
        // application listener, so propertyChange runs only if it is registered somewhere else.
        super(applicationEventWorker, children);
        this.topic = topic;
    }

    /**
     * Retorna o ícone do elemento.
     * @param i
     * @return 
     */
    @Override
    public Image getIcon(int i) {
        return ImageUtilities.loadImage("qualevan/application/style/variables_folder_icon.png");
    }

    /**
     * Retorna o ícone do elemento aberto.
     * 
     * @param i
     * @return 
     */
    @Override
    public Image getOpenedIcon(int i) {
        return ImageUtilities.loadImage("qualevan/application/style/variables_folder_iconOpen.png");
    }

    /**
     * Não trata eventos.
     * 
     * @param pce
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Nada
    }

    /**
     * Pega a ação do nó.
     * 
     * @param context
     * @return 
     */
    @Override
    public Action[] getActions(boolean context) {
        // An empty array, so the popup menu has no entries for this node.
        return new Action[0];
    }

    /**
     * Método que retorna uma string html que corresponde ao nome do nó selecionado.
     * @return 
     */
    @Override
    public String getHtmlDisplayName() {
        // Fixed bundle text, the same whatever the topic.
        return NbBundle.getMessage(VariablesContainerNode.class, "VariablesContainerNode.displayName");
    }

}
