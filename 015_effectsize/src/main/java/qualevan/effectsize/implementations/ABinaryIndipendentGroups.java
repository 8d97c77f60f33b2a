/*
 * Specializes the binary table for independent groups by supplying a subcategory label. After all
 * parent conversions, it runs the Hedges' g conversion again with sample size minus 2 instead of
 * the parent's minus 1.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsizes.models.IEffectSizeValue;

public abstract class ABinaryIndipendentGroups extends ABinaryESFormat {

    public ABinaryIndipendentGroups(int effectDirection, double confidenceInterval, int eventsA, int eventsB, int n1, int n2) {
        super(effectDirection, confidenceInterval, eventsA, eventsB, n1, n2);
    }

    public ABinaryIndipendentGroups() {
    }

    public String getEffectSizeValueSubCategory(){return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsCategory");}
    
    @Override
    protected void fillAllConversions() {
        super.fillAllConversions();
        convertFromChoensToHedgesG(iSampleSizeValue.getSampleSize()-2);
    }
    
    
    
}
