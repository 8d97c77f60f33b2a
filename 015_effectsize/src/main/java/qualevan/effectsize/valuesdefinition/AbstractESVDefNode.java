/*
 * Base node that carries one effect-size value for the definition tree and uses that value's name
 * as its label. The value is set once at construction and exposed through a getter. A null value
 * would make getDisplayName throw. Subclasses choose whether to supply their own lookup.
 */
package qualevan.effectsize.valuesdefinition;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;

/**
 * Abstract Node for transferable
 * @see IEffectSizeValue
 */
public abstract class AbstractESVDefNode extends AbstractNode {

    private IEffectSizeValue effectsizevalue = null;

    public IEffectSizeValue getEffectsizevalue() {
        return effectsizevalue;
    }

    @Override
    public String getDisplayName() {
        return this.effectsizevalue.getName();
    }

    public AbstractESVDefNode(IEffectSizeValue effectsizeValue, Children children, Lookup lookup) {
        super(children, lookup);
        this.effectsizevalue = effectsizeValue;
    }

    public AbstractESVDefNode(IEffectSizeValue effectsizeValue, Children children) {
        super(children);
        this.effectsizevalue = effectsizeValue;
    }



}
