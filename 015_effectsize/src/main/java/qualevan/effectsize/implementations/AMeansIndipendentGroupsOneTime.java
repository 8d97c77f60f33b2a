/*
 * Abstract continuous-data base for independent groups measured once. It reports its own
 * subcategory label, and it extends the inherited conversion step with a further conversion to
 * Hedges' g that uses the group-based degrees of freedom.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public abstract class AMeansIndipendentGroupsOneTime extends AContinuousESFormat {

    public AMeansIndipendentGroupsOneTime(double confidenceInterval, int effectDirection, ISampleSizeValue iSampleSizeValue) {
        super(confidenceInterval, effectDirection, iSampleSizeValue);
    }

    public AMeansIndipendentGroupsOneTime() {
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "meanIndipendentGroupsOneTimeCategory");
    }

    @Override
    protected void fillAllConversions() {
        // The inherited conversions run first, so the Hedges' g step below can build on the
        // results they leave behind.
        super.fillAllConversions();
        // Degrees of freedom are the total sample size minus 2, one lost per group; a total of 40
        // gives 38.
        convertFromChoensToHedgesG(iSampleSizeValue.getSampleSize() - 2);
    }


}
