package qualevan.core.analysis.impl;

import qualevan.analysis.models.IAnalysis;

import org.openide.util.NbBundle;

/**
 * Base of analyses whose title is fixed: the text of the key "SimpleClassName.name" in the
 * Bundle of the subclass's package.
 */
public abstract class AbstractAnalysis implements IAnalysis {

    @Override
    public String getName() {
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + ".name");
    }
}
