/*
 * Turns a directly reported odds ratio with its confidence limits into full odds-ratio and
 * log-odds-ratio results, then into the shared conversions. elaborateOwnEffectSize stores the
 * given values and takes their logs. It recovers the variance from the width of the log interval
 * and copies p and z back to the odds ratio. fillAllConversions then needs that log result: it
 * derives Cohen's d first, then correlations and Hedges' g from d. A separate interval value is
 * used only to read the supplied limits, while confidenceInterval drives the result calculations.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ADirectESFormat;
import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.LogOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OddsRatioEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class DirectESOddsRatio extends ADirectESFormat implements IEffectSizeValue, Serializable {

    public DirectESOddsRatio(double confidenceInterval, double directEffectSize, double directLowerLimit, double directUpperLimit, double interval, int sampleSize) {
        super(confidenceInterval, directEffectSize, directLowerLimit, directUpperLimit, interval, sampleSize);
    }

    public DirectESOddsRatio() {
    }

    @Override
    protected void fillAllConversions() {
        assert this.getLogOddsRatioEffectSizeResults() != null : "ASSERT ERROR: " + this.getClass().getName() + " doesn't implement Log Odds Ratio effect size";
        this.setCohensDEffectSizeResults(ESRConversions.fromLogOddsRatioToChoenD(this.getLogOddsRatioEffectSizeResults(), confidenceInterval));
        convertFromChoensToCorrelations();
        // Hedges' g receives the sample size minus 2, so 50 becomes 48. The d conversion above
        // must run first, because both this step and the correlation step start from d.
        convertFromChoensToHedgesG(this.getISampleSizeValue().getSampleSize() - 2);
    }

    @Override
    protected void elaborateOwnEffectSize() {
        try {
            this.setOddsRatioEffectSizeResults(new OddsRatioEffectSizeResults());
            this.getOddsRatioEffectSizeResults().setEffectSize(this.getDirectEffectSize());
            this.getOddsRatioEffectSizeResults().setUpperLimit(this.getDirectUpperLimit());
            this.getOddsRatioEffectSizeResults().setLowerLimit(this.getDirectLowerLimit());

            this.setLogOddsRatioEffectSizeResults(new LogOddsRatioEffectSizeResults());
            // The limits are logged one by one. Math.log gives -Infinity for 0 and NaN for a
            // negative value, and these carry into every later value.
            this.getLogOddsRatioEffectSizeResults().setEffectSize(Math.log(this.getOddsRatioEffectSizeResults().getEffectSize()));
            this.getLogOddsRatioEffectSizeResults().setUpperLimit(Math.log(this.getOddsRatioEffectSizeResults().getUpperLimit()));
            this.getLogOddsRatioEffectSizeResults().setLowerLimit(Math.log(this.getOddsRatioEffectSizeResults().getLowerLimit()));

            NormalDistributionImpl normalDistribution = new NormalDistributionImpl();
            // For an interval of 0.95 the argument is 0.025, so z is about -1.96. Because z is
            // negative, the standard error below is negative too, and squaring removes the sign.
            double z = normalDistribution.inverseCumulativeProbability(((1 - this.getInterval()) / 2));

            // standard error derived from the width of the log confidence interval
            double logOddsSE = ((this.getLogOddsRatioEffectSizeResults().getUpperLimit() - this.getLogOddsRatioEffectSizeResults().getLowerLimit()) / 2) / z;
            // Example: OR 2 with limits 1.2 and 3.333 gives logs 0.182 and 1.204. The half-width
            // is 0.511, so SE = 0.511 / -1.96 = -0.261 and the variance is 0.068.
            this.getLogOddsRatioEffectSizeResults().setVariance(Math.pow(logOddsSE, 2));
            this.getLogOddsRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);

            // ORA ASSEGNATI TUTTI I VALORI ALL'OGGETTO ODDS_RATIO SU CUI DEVO UN PO' FONDARE I CALCOLI PER I METODI SUCCESSIVI
            this.getOddsRatioEffectSizeResults().setPValue(this.getLogOddsRatioEffectSizeResults().getPValue());
            // The odds ratio itself gets no variance; its p and z are taken from the log-scale
            // result.
            this.getOddsRatioEffectSizeResults().setZValue(this.getLogOddsRatioEffectSizeResults().getZValue());

        } catch (MathException ex) {
            // A MathException is only printed. Values assigned before the failure stay in place,
            // and the rest remain unset.
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String getEffectSizeValueCategory() {
        return "Binary data";
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel");
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryDirectEffectSizesCategory");
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(DirectESOddsRatio.class, "DirectESOddsRatio.name");
    }

    @Override
    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel");
    }
}
