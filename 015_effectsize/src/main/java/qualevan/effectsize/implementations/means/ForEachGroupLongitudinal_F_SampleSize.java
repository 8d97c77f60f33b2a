/*
 * Computes Cohen's d for the difference in pre-to-post change between two independent groups when
 * only an F statistic and each group's size are known. The constructor passes the group sizes and
 * the pre/post correlation to the longitudinal base class. elaborateOwnEffectSize, run through
 * that base class, turns F into d and a variance.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsLongitudinalData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;

import org.openide.util.NbBundle;

/**
 * Longitudinal study data for two independent groups with F and SampleSize values given.
 *
 * F and the SampleSize of each group
 */
public class ForEachGroupLongitudinal_F_SampleSize extends AMeansIndipendentGroupsLongitudinalData implements IEffectSizeValue, Serializable {

    /**
     * Labels the computed result as Cohen's d.
     */
    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    /**
     * The F statistic. It is a boxed Double, so it is null after the no-argument constructor, and
     * unboxing it then throws NullPointerException.
     */
    private Double effe;

    public ForEachGroupLongitudinal_F_SampleSize(double confidenceInterval, int effectDirection, Integer sampleSizeA, Integer sampleSizeB, double effe, double correlation) {
        super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSizeA, sampleSizeB), correlation);
        this.effe = effe;
    }

    public ForEachGroupLongitudinal_F_SampleSize() {
    }

    public Double getEffe() {
        return effe;
    }

    public void setEffe(Double effe) {
        this.effe = effe;
    }

    @Override
    protected void elaborateOwnEffectSize() {
        this.setCohensDEffectSizeResults(new CohensDEffectSizeResults());
        // d = sqrt(F * N / (nA * nB)). For example, F 4, groups of 20 and getSampleSize() 40 give
        // sqrt(0.4) ≈ 0.632. Being a square root, d is never negative, since F carries no
        // direction.
        double stdChangeDiff = Math.sqrt((1.0 * effe * (1.0 * getISampleSizeValue().getSampleSize() / (getISampleSizeValue().getGroupASize() * getISampleSizeValue().getGroupBSize()))));

        // Variance is 1/nA + 1/nB + d²/(2N); continuing the example, 0.05 + 0.05 + 0.4/80 = 0.105.
        double stdChangeDiffSE = Math.sqrt((1.0 / getISampleSizeValue().getGroupASize()) + (1.0 / getISampleSizeValue().getGroupBSize()) + (Math.pow(stdChangeDiff, 2) / (2.0 * getISampleSizeValue().getSampleSize())));
        getCohensDEffectSizeResults().setEffectSize(stdChangeDiff, effectDirection);
        getCohensDEffectSizeResults().setVariance(Math.pow(stdChangeDiffSE, 2));
        getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
    public String getName() {
        // The key is looked up through DirectESCohenD.class, so it resolves in that class's
        // package bundle, which is also this class's package.
        return NbBundle.getMessage(DirectESCohenD.class, "F-SSforeachgroup");
    }

}
