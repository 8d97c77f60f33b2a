/*
 * Derives a correlation and its Fisher's z form from a chi-square statistic for two independent
 * groups. A constructor records the statistic along with either both group sizes or one overall
 * size; elaborateOwnEffectSize then computes r = √(χ²/N), converts it to z with variance 1/(N −
 * 3), gets the z confidence limits and turns them back into r limits, and sets r's standard error
 * from z's. Labels come from the resource bundles, except the category, which is a fixed string.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.api.BinarySampleSizeValueImpl;
import qualevan.effectsize.implementations.ACorrelationESFormat;
import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CorrelationEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.FishersZEffectSizeResults;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup extends ACorrelationESFormat implements IEffectSizeValue, Serializable {

    private double chiSqure;

    public BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup(int effectDirection, double confidenceInterval, double chiSqure, Integer n1, Integer n2) {
        // Both group sizes are kept by the sample-size object, which supplies the total N used
        // below.
        super(confidenceInterval, effectDirection, new BinarySampleSizeValueImpl(n1, n2));
        this.chiSqure = chiSqure;
    }

    public BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup(int effectDirection, double confidenceInterval, double chiSqure, Integer globalSampleSize) {
        super(confidenceInterval, effectDirection, new BinarySampleSizeValueImpl(globalSampleSize));
        this.chiSqure = chiSqure;
    }

    public BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup() {
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel");
    }

    @Override
    protected void elaborateOwnEffectSize() {
        // New result objects are created on every call, so results from an earlier run are
        // replaced, not updated.
        setCorrelationEffectSizeResults(new CorrelationEffectSizeResults());
        setFishersZEffectSizeResults(new FishersZEffectSizeResults());
        // r = √(χ²/N): χ² = 4 with N = 100 gives r = 0.2. The root is never negative, so the
        // direction is passed separately; a negative χ² gives NaN.
        getCorrelationEffectSizeResults().setEffectSize(Math.sqrt(chiSqure / getISampleSizeValue().getSampleSize()), effectDirection);
        // Fisher's z = ½·ln((1 + r)/(1 − r)); r = 0.2 gives ½·ln 1.5 ≈ 0.2027.
        getFishersZEffectSizeResults().setEffectSize(0.5 * Math.log((1 + getCorrelationEffectSizeResults().getEffectSize()) / (1 - getCorrelationEffectSizeResults().getEffectSize())), effectDirection);
        // N = 100 gives 1/97 ≈ 0.0103. With N = 3 the double division yields Infinity.
        getFishersZEffectSizeResults().setVariance(1.0 / ((getISampleSizeValue().getSampleSize() - 3)));
        // The z standard error and limits read in the following lines are taken from the z result
        // after this call, so it has to run first.
        getFishersZEffectSizeResults().calcolateAllVariables(confidenceInterval);
        getCorrelationEffectSizeResults().setUpperLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getUpperLimit()));
        getCorrelationEffectSizeResults().setLowerLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getLowerLimit()));
        // Delta-method step SE_r = (1 − r²)·SE_z; with r = 0.2 and N = 100 this is 0.96 × 0.1015 ≈
        // 0.0975.
        getCorrelationEffectSizeResults().setStandardError((1 - Math.pow(getCorrelationEffectSizeResults().getEffectSize(), 2)) * getFishersZEffectSizeResults().getStandardError());
        getCorrelationEffectSizeResults().setVariance(Math.pow(getCorrelationEffectSizeResults().getStandardError(), 2));
        getCorrelationEffectSizeResults().calcolateAllVariables(confidenceInterval);
        // The limits are set again after r's own calculation so that r always ends with the
        // back-transformed z limits, whatever that call computed.
        getCorrelationEffectSizeResults().setUpperLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getUpperLimit()));
        getCorrelationEffectSizeResults().setLowerLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getLowerLimit()));
    }

    @Override
    public String getEffectSizeValueCategory() {
        // A fixed literal, not a bundle lookup, so it is not localized.
        return "Binary data";
    }

    public double getChiSqure() {
        return chiSqure;
    }

    public void setChiSqure(double chiSqure) {
        this.chiSqure = chiSqure;
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsCategory");

    }

    @Override
    public String getName() {
        return NbBundle.getMessage(BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup.class, "Chi_Square_Sample_size_igp_feg");
    }

    @Override
    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel");
    }
}
