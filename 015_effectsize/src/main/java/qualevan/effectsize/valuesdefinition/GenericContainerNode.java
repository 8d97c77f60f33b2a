/*
 * Folder node that groups effect-size categories in the tree, showing a fixed folder icon and the
 * name it was given as its label. Its children come from whatever Children object the caller
 * passes in.
 */
package qualevan.effectsize.valuesdefinition;

import java.awt.Image;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;

/**
 * Folder node grouping effect size categories
 */
public class GenericContainerNode extends AbstractNode {
    
    /**
     * Both constructors overwrite this default, and the label is whatever this field holds when
     * getDisplayName runs, including null if null was passed.
     */
    private String containerName = "Generic";
    
    public String getContainerName() {
        return this.containerName;
    }
    
    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/effect_size_folder_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/effect_size_folder_iconOpen.png");
    }

    @Override
    public String getDisplayName() {
        return containerName;
    }

    public GenericContainerNode(String containerName, Children children, Lookup lookup) {
        super(children, lookup);
        this.containerName = containerName;
    }
    
    public GenericContainerNode(String containerName, Children children) {
        super(children);
        this.containerName = containerName;
    }
}
