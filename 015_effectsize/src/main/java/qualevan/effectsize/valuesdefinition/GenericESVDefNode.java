/*
 * Represents an effect-size value as a NetBeans node that shows folder icons, allows copying but
 * not cutting or deletion, and adds the value to clipboard transfers under ESVFlavor.ESV_FLAVOR.
 * Each transfer reads the value from the node's Lookup when its data is requested, so the lookup
 * must hold an IEffectSizeValue.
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

public class GenericESVDefNode extends AbstractESVDefNode {

    public GenericESVDefNode(IEffectSizeValue esv, Children children) {
	// Lookups.singleton makes the value the only object in the lookup, which is where the
	// transfer's getData reads it from.
	super(esv, children, Lookups.singleton(esv));
    }

    /**
     * The given lookup must contain an IEffectSizeValue, or pasted ESV data will be null.
     */
    public GenericESVDefNode(IEffectSizeValue esv, Children children, Lookup lookup) {
	super(esv, children, lookup);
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
    public boolean canCut() {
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
	// Wrapping the default transferable keeps its flavors and adds the ESV flavor beside them.
	ExTransferable added = ExTransferable.create(deflt);
	added.put(new ExTransferable.Single(ESVFlavor.ESV_FLAVOR) {

	    @Override
	    protected IEffectSizeValue getData() {
		return GenericESVDefNode.this.getLookup().lookup(IEffectSizeValue.class);
	    }
	});
	return added;
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
	Transferable deflt = super.clipboardCopy();
	// Same wrapping as in clipboardCut: default flavors are kept and the effect-size value is
	// added under the ESV flavor.
	ExTransferable added = ExTransferable.create(deflt);
	added.put(new ExTransferable.Single(ESVFlavor.ESV_FLAVOR) {

	    @Override
	    protected IEffectSizeValue getData() {
		return GenericESVDefNode.this.getLookup().lookup(IEffectSizeValue.class);
	    }
	});
	return added;
    }
}
