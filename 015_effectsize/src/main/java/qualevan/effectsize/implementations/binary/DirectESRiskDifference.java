/*
 * Turns a directly reported risk difference and its confidence limits into a complete
 * risk-difference result. The effect and limits are stored as given. A standard error is recovered
 * as half the interval width over a normal quantile, and its square feeds the result's own
 * calculation at the configured confidence level. No log transform is used, unlike the ratio
 * measures.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ADirectESFormat;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.RiskDifferenceEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class DirectESRiskDifference extends ADirectESFormat implements IEffectSizeValue, Serializable {

    public DirectESRiskDifference(double confidenceInterval, double directEffectSize, double directLowerLimit, double directUpperLimit, double interval, int sampleSize) {
        super(confidenceInterval, directEffectSize, directLowerLimit, directUpperLimit, interval, sampleSize);
    }

    public DirectESRiskDifference() {
    }

    @Override
    protected void elaborateOwnEffectSize() {
        try {

            this.setRiskDifferenceEffectSizeResults(new RiskDifferenceEffectSizeResults());

            this.getRiskDifferenceEffectSizeResults().setEffectSize(this.getDirectEffectSize());
            this.getRiskDifferenceEffectSizeResults().setUpperLimit(this.getDirectUpperLimit());
            this.getRiskDifferenceEffectSizeResults().setLowerLimit(this.getDirectLowerLimit());

            NormalDistributionImpl normalDistribution = new NormalDistributionImpl();

            // For an interval of 0.95 this asks for the 0.025 quantile, about -1.96, so se comes
            // out negative; only its square is kept.
            double z = normalDistribution.inverseCumulativeProbability(((1 - this.getInterval()) / 2));
            double se = ((this.getRiskDifferenceEffectSizeResults().getUpperLimit() - this.getRiskDifferenceEffectSizeResults().getLowerLimit()) / 2) / z;
            // Example: limits 0.02 and 0.18 give a half-width of 0.08, so se = 0.08 / -1.96 =
            // -0.041 and the variance is 0.00167.
            this.getRiskDifferenceEffectSizeResults().setVariance(Math.pow(se, 2));
            this.getRiskDifferenceEffectSizeResults().calcolateAllVariables(confidenceInterval);

        } catch (MathException ex) {
            // On a MathException the trace is printed, and the effect and limits already set
            // remain without a variance.
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String getEffectSizeValueCategory() {
        // Unlike the odds-ratio and risk-ratio classes, the category comes from the bundle rather
        // than a fixed string.
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryCategory");
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "riskDifferenceLabel");
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryDirectEffectSizesCategory");
    }
    
    @Override
    public String getName() {
        return NbBundle.getMessage(DirectESRiskDifference.class, "DirectESRiskDifference.name");
    }
    
    @Override
    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "riskDifferenceLabel");
    }
}
