/*
 * Abstract continuous-data base for independent groups measured over time. Its full constructor
 * passes the confidence level, effect direction, sample size and a correlation straight to
 * AContinuousESFormat, and it reports its subcategory label from the IEffectSizeValue resource
 * bundle.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public abstract class AMeansIndipendentGroupsLongitudinalData extends AContinuousESFormat {

    public AMeansIndipendentGroupsLongitudinalData(double confidenceInterval, int effectDirection, ISampleSizeValue iSampleSizeValue, double correlation) {
        super(confidenceInterval, effectDirection, iSampleSizeValue, correlation);
    }

    public AMeansIndipendentGroupsLongitudinalData() {
    }

    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "meanIndipendentGroupsLongitudinalData");
    }


}
