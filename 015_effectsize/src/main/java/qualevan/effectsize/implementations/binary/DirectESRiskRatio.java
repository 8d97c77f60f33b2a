/*
 * Turns a directly reported risk ratio with its confidence limits into risk-ratio and
 * log-risk-ratio results. The given values are stored and logged. The log interval's half-width
 * divided by a normal quantile yields the standard error, whose square is the log-scale variance.
 * After the log result computes its own statistics, its p and z values are copied to the risk
 * ratio. Unlike the odds-ratio class, no conversions override is present here.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ADirectESFormat;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.LogRiskRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RiskRatioEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class DirectESRiskRatio extends ADirectESFormat implements IEffectSizeValue, Serializable {

    public DirectESRiskRatio(double confidenceInterval, double directEffectSize, double directLowerLimit, double directUpperLimit, double interval, int sampleSize) {
        super(confidenceInterval, directEffectSize, directLowerLimit, directUpperLimit, interval, sampleSize);
    }

    public DirectESRiskRatio() {
    }

    @Override
    protected void elaborateOwnEffectSize() {
        try {

            this.setRiskRatioEffectSizeResults(new RiskRatioEffectSizeResults());

            this.getRiskRatioEffectSizeResults().setEffectSize(this.getDirectEffectSize());
            this.getRiskRatioEffectSizeResults().setUpperLimit(this.getDirectUpperLimit());
            this.getRiskRatioEffectSizeResults().setLowerLimit(this.getDirectLowerLimit());

            this.setLogRiskRatioEffectSizeResults(new LogRiskRatioEffectSizeResults());

            this.getLogRiskRatioEffectSizeResults().setEffectSize(Math.log(this.getRiskRatioEffectSizeResults().getEffectSize()));
            this.getLogRiskRatioEffectSizeResults().setUpperLimit(Math.log(this.getRiskRatioEffectSizeResults().getUpperLimit()));
            // Math.log returns -Infinity for a limit of 0 and NaN for a negative one, so such
            // inputs spoil all later results.
            this.getLogRiskRatioEffectSizeResults().setLowerLimit(Math.log(this.getRiskRatioEffectSizeResults().getLowerLimit()));

            NormalDistributionImpl normalDistribution = new NormalDistributionImpl();
            // At an interval of 0.95 the quantile at 0.025 is about -1.96; the negative sign
            // cancels when the error is squared.
            double z = normalDistribution.inverseCumulativeProbability(((1 - this.getInterval()) / 2));

            double logRiskSE = ((this.getLogRiskRatioEffectSizeResults().getUpperLimit() - this.getLogRiskRatioEffectSizeResults().getLowerLimit()) / 2) / z;

            // Example: RR 1.5 with limits 1.0 and 2.25 gives logs 0 and 0.811. The half-width is
            // 0.405, so SE is -0.207 and the variance is 0.043.
            this.getLogRiskRatioEffectSizeResults().setVariance(Math.pow(logRiskSE, 2));
            this.getLogRiskRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);

            // ORA ASSEGNATI I VALORI AL RAPPORTO DI RISCHIO PER I CALCOLI SUCCESSIVI
            this.getRiskRatioEffectSizeResults().setPValue(this.getLogRiskRatioEffectSizeResults().getPValue());
            // Only p and z are transferred; the risk ratio keeps the input limits and receives no
            // variance here.
            this.getRiskRatioEffectSizeResults().setZValue(this.getLogRiskRatioEffectSizeResults().getZValue());

        } catch (MathException ex) {
            // If the quantile fails, the stack trace is printed and the method returns with the
            // log result lacking variance, p and z.
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String getEffectSizeValueCategory() {
        return "Binary data";
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel");
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryDirectEffectSizesCategory");
    }

    
    
    @Override
    public String getName() {
        return NbBundle.getMessage(DirectESRiskRatio.class, "DirectESRiskRatio.name");
    }
    
    @Override
    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "logRiskRatioLabel");
    }
}
