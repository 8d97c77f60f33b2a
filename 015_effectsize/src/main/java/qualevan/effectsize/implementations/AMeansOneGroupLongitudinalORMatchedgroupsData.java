/*
 * Abstract continuous-data base shared by one-group longitudinal designs and matched-group
 * designs, which differ here only in their displayed subcategory. The constructors forward to
 * AContinuousESFormat, including the correlation between the paired measurements, and a boolean
 * flag chooses which label is returned.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public abstract class AMeansOneGroupLongitudinalORMatchedgroupsData extends AContinuousESFormat {

    public AMeansOneGroupLongitudinalORMatchedgroupsData(double confidenceInterval, int effectDirection, ISampleSizeValue iSampleSizeValue, double correlation) {
        super(confidenceInterval, effectDirection, iSampleSizeValue, correlation);
    }

    public AMeansOneGroupLongitudinalORMatchedgroupsData() {
    }
    /**
     * Defaults to false, so an instance counts as one-group longitudinal data until
     * setMatched(true) is called.
     */
    private boolean matched = false;

    @Override
    public String getEffectSizeValueSubCategory() {
        // The label is chosen on every call, so changing the flag later changes the reported
        // subcategory at once.
        if (matched) {
            return NbBundle.getMessage(IEffectSizeValue.class, "meanMatchedGroupsData");
        } else {
            return NbBundle.getMessage(IEffectSizeValue.class, "meanOneGroupLongitudinalData");
        }
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }
}
