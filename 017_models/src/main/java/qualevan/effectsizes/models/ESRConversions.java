/*
 * Static converters between effect-size families. Each builds a new results object of the target
 * type, transforms the source point estimate and variance (or standard error), then calls
 * calcolateAllVariables with the caller's confidence multiplier, so the target's standard error,
 * limits, z and p are recomputed on its own scale. The odds-ratio converter and the two
 * log-to-normal converters work differently: they back-transform the point estimate and limits
 * directly and copy z and p, because the back-transformed interval is not symmetric. The
 * converters chain by type, for example correlation to Cohen's d, then to log odds ratio, then to
 * odds ratio. The source estimate and variance must be set, or unboxing fails.
 */
package qualevan.effectsizes.models;

import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.CorrelationEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.FishersZEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.HedgessGEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OddsRatioEffectSizeResults;

/**
 * This file host all the conversions among effects sizes.
 */
public class ESRConversions {

    /**
     * Fisher Z from Correlation
     * @param correlationEffectSizeResults
     * @return
     */
    public static FishersZEffectSizeResults fromCorrelationToFhiserZ(CorrelationEffectSizeResults correlationEffectSizeResults, double confidenceInterval, double sampleSize) {
        FishersZEffectSizeResults fishersZEffectSizeResults = new FishersZEffectSizeResults();
        // Fisher's z is half the log of (1 + r) / (1 - r), so r = 0.5 gives 0.5 · ln 3 ≈ 0.549.
        // The standard error is divided by 1 - r², so with r = 0.5 an SE of 0.1 becomes 0.1 / 0.75
        // ≈ 0.133. Both values grow without bound as r approaches ±1.
        fishersZEffectSizeResults.setEffectSize(0.5 * Math.log((1 + correlationEffectSizeResults.getEffectSize()) / (1 - correlationEffectSizeResults.getEffectSize())));
        fishersZEffectSizeResults.setStandardError(correlationEffectSizeResults.getStandardError() / (1 - Math.pow(correlationEffectSizeResults.getEffectSize(), 2)));
        // The variance is filled from the square of the new standard error because
        // calcolateAllVariables rebuilds the standard error from the variance before it derives
        // the limits, z and p; with no variance that call would fail on unboxing null.
        fishersZEffectSizeResults.setVariance(Math.pow(fishersZEffectSizeResults.getStandardError(), 2));
        fishersZEffectSizeResults.calcolateAllVariables(confidenceInterval);
        return fishersZEffectSizeResults;
    }

    /**
     * Correlation from Fisher Z
     * @param fishersZEffectSizeResults
     * @return
     */
    public static CorrelationEffectSizeResults fromFisherZToCorrelation(IEffectSizeResults fishersZEffectSizeResults, double confidenceInterval) {
        CorrelationEffectSizeResults correlationEffectSizeResults = new CorrelationEffectSizeResults();
        // The back-transformed r shrinks the Fisher standard error by 1 - r². For example, z = 0.5
        // gives r ≈ 0.462, so an SE of 0.1 becomes about 0.079.
        correlationEffectSizeResults.setEffectSize(simpleConversionFromFisherToR(fishersZEffectSizeResults.getEffectSize()));
        double ser = (1 - Math.pow(correlationEffectSizeResults.getEffectSize(), 2)) * fishersZEffectSizeResults.getStandardError();
        // Only the variance is stored here; calcolateAllVariables takes its square root to set the
        // standard error before the limits, z and p.
        correlationEffectSizeResults.setVariance(Math.pow(ser, 2));
        correlationEffectSizeResults.calcolateAllVariables(confidenceInterval);
        return correlationEffectSizeResults;
    }

    /**
     * Choen's d from Correlation
     * @param correlationEffectSizeResults
     * @param confidenceInterval
     * @return
     */
    public static CohensDEffectSizeResults fromCorrelationToChoenD(CorrelationEffectSizeResults correlationEffectSizeResults, double confidenceInterval) {
        CohensDEffectSizeResults cohensDEffectSizeResults = new CohensDEffectSizeResults();
        // d = 2r / sqrt(1 - r²), so for r = 0.6 the root is 0.8 and d = 1.5.
        cohensDEffectSizeResults.setEffectSize(
                (2 * correlationEffectSizeResults.getEffectSize()) / (Math.sqrt(1 - correlationEffectSizeResults.getEffectSize() * correlationEffectSizeResults.getEffectSize())));
        // The variance is scaled by 4 / (1 - r²)³, so with r = 0.6 a variance of 0.01 becomes 0.04
        // / 0.262 ≈ 0.153.
        cohensDEffectSizeResults.setVariance(4 * correlationEffectSizeResults.getVariance() / Math.pow((1 - (correlationEffectSizeResults.getEffectSize() * correlationEffectSizeResults.getEffectSize())), 3));
        cohensDEffectSizeResults.calcolateAllVariables(confidenceInterval);
        return cohensDEffectSizeResults;
    }

    /**
     * Log odds ratio from Choen's d
     * 
     * @param cohensDEffectSizeResults
     * @return
     */
    public static LogOddsRatioEffectSizeResults fromChoenDToLogOddsRatio(CohensDEffectSizeResults cohensDEffectSizeResults, double confidenceInterval) {
        LogOddsRatioEffectSizeResults logOddsRatioEffectSizeResults = new LogOddsRatioEffectSizeResults();
        // Multiplying by π/√3 (about 1.814) maps d onto the log-odds scale, so d = 0.5 gives about
        // 0.907. The variance is scaled by the square of that factor, π²/3 ≈ 3.29.
        logOddsRatioEffectSizeResults.setEffectSize(Math.PI * cohensDEffectSizeResults.getEffectSize() / Math.sqrt(3));
        logOddsRatioEffectSizeResults.setVariance(Math.PI * Math.PI * cohensDEffectSizeResults.getVariance() / 3);
        logOddsRatioEffectSizeResults.calcolateAllVariables(confidenceInterval);
        return logOddsRatioEffectSizeResults;
    }

    /**
     * Odds ratio from log odds ratio
     *
     * @param logOddsRatioEffectSizeResults
     * @param confidenceInterval
     * @return
     */
    public static OddsRatioEffectSizeResults fromLogOddsRatioToOddsRatio(IEffectSizeResults logOddsRatioEffectSizeResults, double confidenceInterval) {
        OddsRatioEffectSizeResults oddsRatioEffectSizeResults = new OddsRatioEffectSizeResults();
        // Only the point estimate and limits are exponentiated: a log odds ratio of 0 with limits
        // -0.2 and 0.2 becomes 1 with limits of about 0.819 and 1.221. The standard error and
        // variance are left null because the interval is no longer symmetric, and z and p are
        // copied from the log scale, where they were tested.
        oddsRatioEffectSizeResults.setEffectSize(Math.exp(logOddsRatioEffectSizeResults.getEffectSize()));
        oddsRatioEffectSizeResults.setVariance(null);
        oddsRatioEffectSizeResults.setPValue(logOddsRatioEffectSizeResults.getPValue());
        oddsRatioEffectSizeResults.setZValue(logOddsRatioEffectSizeResults.getZValue());
        oddsRatioEffectSizeResults.setStandardError(null);

        // Both source limits must already be set, because a null limit fails on unboxing inside
        // Math.exp.
        oddsRatioEffectSizeResults.setUpperLimit(Math.exp(logOddsRatioEffectSizeResults.getUpperLimit()));
        oddsRatioEffectSizeResults.setLowerLimit(Math.exp(logOddsRatioEffectSizeResults.getLowerLimit()));
        return oddsRatioEffectSizeResults;
    }

    /**
     * Choen's d from log odds ratio
     *
     * @param logOddsRatioEffectSizeResults
     * @return
     */
    public static CohensDEffectSizeResults fromLogOddsRatioToChoenD(LogOddsRatioEffectSizeResults logOddsRatioEffectSizeResults, double confidenceInterval) {
        CohensDEffectSizeResults cohensDEffectSizeResults = new CohensDEffectSizeResults();
        // This is the exact inverse of fromChoenDToLogOddsRatio: the estimate is scaled by √3/π
        // and the variance by 3/π², so a round trip returns the original d and variance.
        cohensDEffectSizeResults.setEffectSize(Math.sqrt(3) * logOddsRatioEffectSizeResults.getEffectSize() / Math.PI);
        cohensDEffectSizeResults.setVariance(3 * logOddsRatioEffectSizeResults.getVariance() / Math.pow(Math.PI, 2));
        cohensDEffectSizeResults.calcolateAllVariables(confidenceInterval);
        return cohensDEffectSizeResults;
    }

    /**
     * Hedges g from Choen's d
     * @param cohensDEffectSizeResults
     * @param confidenceInterval
     * @return
     */
    public static HedgessGEffectSizeResults fromChoenDToHedgesG(CohensDEffectSizeResults cohensDEffectSizeResults, double confidenceInterval, double sampleSize, int df) {
        HedgessGEffectSizeResults hedgessGEffectSizeResults = new HedgessGEffectSizeResults();
        // small sample correction factor
        double j = 1 - 3 / (4.0 * df - 1);
        // The correction is j = 1 - 3 / (4·df - 1), and the 4.0 keeps the division in floating
        // point. With integer arithmetic the quotient would be 0 for any df above 1, and j would
        // stay 1. For df = 20, j = 1 - 3/79 ≈ 0.962, so g is about 3.8% smaller than d and its
        // variance is scaled by j² ≈ 0.926.
        hedgessGEffectSizeResults.setEffectSize(j * cohensDEffectSizeResults.getEffectSize());
        hedgessGEffectSizeResults.setVariance(j * j * cohensDEffectSizeResults.getVariance());
        hedgessGEffectSizeResults.calcolateAllVariables(confidenceInterval);
        return hedgessGEffectSizeResults;
    }

    /**
     * Correlation from Choen's d
     * @param cohensDEffectSizeResults
     * @param confidenceInterval
     * @return
     */
    public static CorrelationEffectSizeResults fromChoenDToCorrelation(CohensDEffectSizeResults cohensDEffectSizeResults, double confidenceInterval, double sampleSizeA, double sampleSizeB) {
        CorrelationEffectSizeResults correlationEffectSizeResults = new CorrelationEffectSizeResults();
        // a = (nA + nB)² / (nA · nB), which is 4 for two equal groups (10 and 10 give 400 / 100)
        // and grows as the groups become unbalanced.
        double a = 1.0 * (sampleSizeA + sampleSizeB) * (sampleSizeA + sampleSizeB) / (sampleSizeA * sampleSizeB);

        // r = d / sqrt(d² + a), so with d = 0.5 and a = 4 that is 0.5 / √4.25 ≈ 0.243. The
        // variance is scaled by a² / (d² + a)³, here 16 / 76.77 ≈ 0.208.
        correlationEffectSizeResults.setEffectSize(cohensDEffectSizeResults.getEffectSize() / Math.sqrt(cohensDEffectSizeResults.getEffectSize() * cohensDEffectSizeResults.getEffectSize() + a));
        correlationEffectSizeResults.setVariance(a * a * cohensDEffectSizeResults.getVariance()
                / Math.pow((cohensDEffectSizeResults.getEffectSize() * cohensDEffectSizeResults.getEffectSize() + a), 3));
        correlationEffectSizeResults.calcolateAllVariables(confidenceInterval);
        return correlationEffectSizeResults;
    }

    /**
     * Implementation of simple conversion
     */
    public static double simpleConversionFromFisherToR(double z) {
        // This equals the hyperbolic tangent of z, so the result lies between -1 and 1 and z = 0
        // gives 0. For z above about 355, e^(2z) overflows to infinity and the quotient becomes
        // NaN.
        return (Math.pow(Math.E, 2 * z) - 1) / (Math.pow(Math.E, 2 * z) + 1);
    }

    /**
     * Convert Log-based results to normal (non log) results
     * @param source
     * @return
     */
    public static IEffectSizeResults convertFromLogToNormal(IEffectSizeResults source) {
        // The result is a generic holder, not a typed results class. Its standard error and
        // variance stay null, while z and p are copied unchanged from the log-scale source.
        GenericEffectSizeResults gs = new GenericEffectSizeResults();
        // Exponentiation is increasing, so the lower and upper limits keep their order.
        gs.setEffectSize(Math.exp(source.getEffectSize()));
        gs.setUpperLimit(Math.exp(source.getUpperLimit()));
        gs.setLowerLimit(Math.exp(source.getLowerLimit()));
        gs.setPValue(source.getPValue());
        gs.setZValue(source.getZValue());
        return gs;
    }

    /**
     * Convert "Log" Rate Event to normal Rate Event
     * @param source
     * @return
     */
    public static IEffectSizeResults convertFromLogRateEventToNormalRateEvent(IEffectSizeResults source) {
        GenericEffectSizeResults gs = new GenericEffectSizeResults();

        // The logistic transform e^x / (e^x + 1) maps a logit back to a proportion between 0 and
        // 1: x = 0 gives 0.5 and x = ln 3 gives 0.75. Because it is increasing, the limits stay in
        // order.
        gs.setEffectSize(Math.exp(source.getEffectSize()) / (Math.exp(source.getEffectSize()) + 1));
        gs.setUpperLimit(Math.exp(source.getUpperLimit()) / (Math.exp(source.getUpperLimit()) + 1));
        gs.setLowerLimit(Math.exp(source.getLowerLimit()) / (Math.exp(source.getLowerLimit()) + 1));
        gs.setPValue(source.getPValue());
        gs.setZValue(source.getZValue());
        return gs;

    }
}
