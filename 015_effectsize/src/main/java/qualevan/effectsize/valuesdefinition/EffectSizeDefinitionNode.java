/*
 * Shows one effect-size value as a leaf in the tree and lets it be copied out. Copying adds
 * ESVFlavor.ESV_FLAVOR to the platform's default transferable. The data for that flavor is the
 * IEffectSizeValue found in the node's lookup, so the lookup must contain one for a paste or drop
 * to receive a value.
 */
package qualevan.effectsize.valuesdefinition;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.io.IOException;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

/**
 * Leaf node wrapping an effect size value
 * @see IEffectSizeValue
 */
public class EffectSizeDefinitionNode extends AbstractESVDefNode {

    public EffectSizeDefinitionNode(IEffectSizeValue effectsizeValue, Children children) {
        // Puts the wrapped value itself into the lookup, which is what the transferable's getData
        // later returns.
        super(effectsizeValue, children, Lookups.singleton(effectsizeValue));
    }

    public EffectSizeDefinitionNode(IEffectSizeValue effectsizeValue, Children children, Lookup lookup) {
        // The caller's lookup is used as it is; if it holds no IEffectSizeValue, the transferred
        // data is null.
        super(effectsizeValue, children, lookup);
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/effect_size_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/effect_size_iconOpen.png");
    }

    @Override
    public boolean canCut() {
        // These nodes can be copied but not cut or deleted from the tree.
        return false;
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public Transferable clipboardCut() throws IOException {
        Transferable deflt = super.clipboardCut();
        ExTransferable added = ExTransferable.create(deflt);

        // Adds the same flavor and data as clipboardCopy.
        added.put(new ExTransferable.Single(ESVFlavor.ESV_FLAVOR) {

            @Override
            protected IEffectSizeValue getData() {
                return (IEffectSizeValue) getLookup().lookup(IEffectSizeValue.class);
            }
        });

        return added;
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
        Transferable deflt = super.clipboardCopy();
        ExTransferable added = ExTransferable.create(deflt);

        // The value is looked up only when a receiver asks for this flavor, not at the moment the
        // copy is made.
        added.put(new ExTransferable.Single(ESVFlavor.ESV_FLAVOR) {

            @Override
            protected IEffectSizeValue getData() {
                return (IEffectSizeValue) getLookup().lookup(IEffectSizeValue.class);
            }
        });

        return added;
    }
}
