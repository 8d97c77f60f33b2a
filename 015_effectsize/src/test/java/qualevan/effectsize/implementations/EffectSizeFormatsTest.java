/*
 * Builds one input format of each effect-size family from small made-up numbers, runs
 * calculateAllffectSizes and compares the outputs with closed-form values worked out inline. check
 * verifies the estimate, the variance and the limits es ± CI·√var. checkFromD extends this over
 * the chain of results derived from Cohen's d (Hedges' g, r, Fisher's z, log odds ratio and odds
 * ratio), so any format that yields d is tested along that chain at once. The later tests cover
 * the string round trip through ESVTools, one-tailed p values, paired p and t with a pre/post
 * correlation, and the sign of d from an F statistic.
 */
package qualevan.effectsize.implementations;

import static org.junit.Assert.*;

import org.junit.Test;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup;
import qualevan.effectsize.implementations.binary.BinaryMatched2x2StandardES;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_SampleSize;
import qualevan.effectsize.implementations.means.DirectESCohenD;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_F_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroup_SampleSize_PValue;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_P_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_T_SampleSize;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_Events_SampleSize;
import qualevan.effectsize.implementations.rates.RatesIndipendentGroups_Events_PersonsYear;
import qualevan.effectsize.implementations.survival.HazardRatio_LL_UL_CI;
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeValue;

/**
 * One format of each family, from made inputs, against hand computations (z = 1.96, the
 * program's 95% quantile); then the mended slips.
 */
public class EffectSizeFormatsTest {

    /**
     * Passed to every constructor and used by check, so the expected and the computed limits share
     * the same quantile.
     */
    private static final double CI = IEffectSizeValue.standardConfidenceInterval;
    /**
     * Absolute tolerance for every comparison except the hazard ratio's p value.
     */
    private static final double E = 1e-6;

    /**
     * Expects limits that are symmetric on the scale of the result: with es 0.5 and var 0.04, 0.5
     * ∓ 1.96 × 0.2 gives 0.108 and 0.892.
     */
    private static void check(IEffectSizeResults r, double es, double var) {
        assertEquals(es, r.getEffectSize(), E);
        assertEquals(var, r.getVariance(), E);
        assertEquals(es - CI * Math.sqrt(var), r.getLowerLimit(), E);
        assertEquals(es + CI * Math.sqrt(var), r.getUpperLimit(), E);
    }

    /** d and its conversions: g (df), r (a = (nA+nB)^2/(nA nB)), Fisher's z, ln OR, OR. */
    private static void checkFromD(IEffectSizeValue v, double d, double vd, int df, double a) {
        check(v.getCohensDEffectSizeResults(), d, vd);
        // Hedges' small-sample factor J = 1 − 3/(4df − 1); for df 38 that is 1 − 3/151 ≈ 0.9801,
        // and the variance scales by J².
        double j = 1 - 3 / (4.0 * df - 1);
        check(v.getHedgessGEffectSizeResults(), j * d, j * j * vd);
        // With d 0.5 and a 4, r = 0.5/√4.25 ≈ 0.2425.
        double r = d / Math.sqrt(d * d + a);
        assertEquals(r, v.getCorrelationEffectSizeResults().getEffectSize(), E);
        double vr = a * a * vd / Math.pow(d * d + a, 3);
        // Fisher's z is atanh r, and its variance is the variance of r divided by (1 − r²)².
        check(v.getFishersZEffectSizeResults(), 0.5 * Math.log((1 + r) / (1 - r)), vr / Math.pow(1 - r * r, 2));
        // Logistic conversion: ln OR = πd/√3, about 0.9069 for d 0.5, with variance π²·vd/3.
        double lor = Math.PI * d / Math.sqrt(3);
        check(v.getLogOddsRatioEffectSizeResults(), lor, Math.PI * Math.PI * vd / 3);
        assertEquals(Math.exp(lor), v.getOddsRatioEffectSizeResults().getEffectSize(), E);
        // The odds-ratio limits are the log-scale limits exponentiated, so they are asymmetric
        // around OR.
        assertEquals(Math.exp(lor + CI * Math.sqrt(Math.PI * Math.PI * vd / 3)), v.getOddsRatioEffectSizeResults().getUpperLimit(), E);
    }

    @Test
    public void twoGroupMeans() {
        // means 12 and 10, SD 4, n 20 each: pooled SD 4, d 0.5, var 40/400 + 0.25/80
        ForEachGroup_Mean_SD_SampleSize v = new ForEachGroup_Mean_SD_SampleSize(CI, 1, 12.0, 4.0, 20, 10.0, 4.0, 20);
        v.calculateAllffectSizes();
        // d = (12 − 10)/4 = 0.5 and var = 40/400 + 0.25/80 = 0.103125; df 38 = 20 + 20 − 2 and a =
        // 40²/400 = 4.
        checkFromD(v, 0.5, 0.103125, 38, 4);
        // The raw difference 12 − 10 has variance SD²/nA + SD²/nB = 0.8 + 0.8.
        check(v.getRowDifferenceInMeansEffectSizeResults(), 2, 16 / 20.0 + 16 / 20.0);
        // a negative direction turns the raw difference as it turns d
        ForEachGroup_Mean_SD_SampleSize negative = new ForEachGroup_Mean_SD_SampleSize(CI, 3, 12.0, 4.0, 20, 10.0, 4.0, 20);
        negative.calculateAllffectSizes();
        assertEquals(-0.5, negative.getCohensDEffectSizeResults().getEffectSize(), E);
        check(negative.getRowDifferenceInMeansEffectSizeResults(), -2, 16 / 20.0 + 16 / 20.0);
    }

    @Test
    public void oneGroupMeans() {
        // mean change 3, SD of change 6, n 25, r 0.68: d = 3 * sqrt(2 * 0.32) / 6 = 0.4
        OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize v = new OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize(CI, 1, 3.0, 6.0, 25, 0.68);
        v.calculateAllffectSizes();
        // var = (1/n + d²/2n) × 2(1 − r) = (0.04 + 0.0032) × 0.64 = 0.027648; df is n − 1 = 24.
        checkFromD(v, 0.4, (1 / 25.0 + 0.16 / 50) * 0.64, 24, 4);
        // Raw change 3 with variance SD²/n = 36/25 = 1.44.
        check(v.getRowDifferenceInMeansEffectSizeResults(), 3, 36 / 25.0);
    }

    @Test
    public void correlation() {
        // r 0.5, n 28: z = atanh(0.5), var 1/25; SE of r = (1 - 0.25) * 0.2; d = 2r / sqrt(1 - r^2)
        Pearson_Correlation_SampleSize v = new Pearson_Correlation_SampleSize(CI, 1, 0.5, 28);
        v.calculateAllffectSizes();
        // atanh 0.5 = 0.5 ln 3 ≈ 0.5493, with variance 1/(n − 3) = 1/25.
        check(v.getFishersZEffectSizeResults(), 0.5 * Math.log(3), 0.04);
        assertEquals(0.5, v.getCorrelationEffectSizeResults().getEffectSize(), E);
        assertEquals(0.0225, v.getCorrelationEffectSizeResults().getVariance(), E);
        double d = 1 / Math.sqrt(0.75);
        // d = 2r/√(1 − r²) ≈ 1.1547 and vd = 4·vr/(1 − r²)³ = 0.09/0.421875 ≈ 0.2133; Hedges uses
        // df n − 2 = 26.
        double vd = 4 * 0.0225 / Math.pow(0.75, 3);
        check(v.getCohensDEffectSizeResults(), d, vd);
        double j = 1 - 3 / (4.0 * 26 - 1);
        check(v.getHedgessGEffectSizeResults(), j * d, j * j * vd);
        assertEquals(Math.exp(Math.PI * d / Math.sqrt(3)), v.getOddsRatioEffectSizeResults().getEffectSize(), E);
    }

    @Test
    public void binaryIndependentGroups() {
        // events / non-events 10/20 and 5/25
        BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup v = new BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup(CI, 10, 20, 5, 25);
        v.calculateAllffectSizes();
        double lor = Math.log(2.5);
        // OR = 10·25/(20·5) = 2.5; var is the sum of the reciprocal cells, 0.1 + 0.05 + 0.2 + 0.04
        // = 0.39.
        check(v.getLogOddsRatioEffectSizeResults(), lor, 0.1 + 0.05 + 0.2 + 0.04);
        assertEquals(2.5, v.getOddsRatioEffectSizeResults().getEffectSize(), E);
        assertEquals(Math.exp(lor - CI * Math.sqrt(0.39)), v.getOddsRatioEffectSizeResults().getLowerLimit(), E);
        // Risks 10/30 and 5/30 give RR 2; var = 1/a − 1/nA + 1/c − 1/nB ≈ 0.2333.
        check(v.getLogRiskRatioEffectSizeResults(), Math.log(2), 0.1 - 1 / 30.0 + 0.2 - 1 / 30.0);
        // RD = 1/3 − 1/6; var = pA(1 − pA)/nA + pB(1 − pB)/nB = (2/9)/30 + (5/36)/30 = 325/27000.
        check(v.getRiskDifferenceEffectSizeResults(), 1 / 6.0, (200 + 125) / 27000.0);
        // Peto: O - E = 10 - 7.5, V = 30 * 30 * 15 * 45 / (60^2 * 59)
        double pv = 30.0 * 30 * 15 * 45 / (3600 * 59);
        // V ≈ 2.860, so ln Peto OR = (O − E)/V ≈ 0.874, with variance 1/V ≈ 0.350.
        check(v.getLogPetoOddsRatioEffectSizeResults(), 2.5 / pv, 1 / pv);
        // d comes from ln OR by the inverse logistic conversion: multiply by √3/π and the variance
        // by 3/π².
        check(v.getCohensDEffectSizeResults(), lor * Math.sqrt(3) / Math.PI, 0.39 * 3 / (Math.PI * Math.PI));
    }

    @Test
    public void binaryPaired() {
        // pairs: both 3, A only 2, B only 1, neither 4: margins 5, 5, 4, 6, n 10, phi (30-20)/sqrt(600)
        BinaryMatched2x2StandardES v = new BinaryMatched2x2StandardES(CI, 3, 2, 1, 4);
        v.calculateAllffectSizes();
        double lor = Math.log(5.0 * 6 / (5 * 4));
        // The sum of reciprocal margins, 0.8167, less 2n·phi/√600 = 200/600, gives var ≈ 0.4833;
        // ln OR = ln 1.5.
        double var = 1 / 5.0 + 1 / 5.0 + 1 / 4.0 + 1 / 6.0 - 2 * 10 * (10 / Math.sqrt(600)) / Math.sqrt(600);
        check(v.getLogOddsRatioEffectSizeResults(), lor, var);
        // the slip: limits were equal to the estimate
        assertEquals(Math.exp(lor - CI * Math.sqrt(var)), v.getOddsRatioEffectSizeResults().getLowerLimit(), E);
        double j = 1 - 3 / (4.0 * 18 - 1);
        // J = 1 − 3/71 with df 18, applied to the d converted from ln OR.
        check(v.getHedgessGEffectSizeResults(), j * lor * Math.sqrt(3) / Math.PI, j * j * var * 3 / (Math.PI * Math.PI));
    }

    @Test
    public void rates() {
        // 20 events in 1000 person-years against 10 in 1000
        RatesIndipendentGroups_Events_PersonsYear v = new RatesIndipendentGroups_Events_PersonsYear(CI, 20, 1000, 10, 1000);
        v.calculateAllffectSizes();
        // Rate ratio (20/1000)/(10/1000) = 2, with var 1/20 + 1/10 = 0.15 from the event counts
        // alone.
        check(v.getLogRateRatioEffectSizeResults(), Math.log(2), 1 / 20.0 + 1 / 10.0);
        assertEquals(2, v.getRateRatioEffectSizeResults().getEffectSize(), E);
        assertEquals(Math.exp(Math.log(2) + CI * Math.sqrt(0.15)), v.getRateRatioEffectSizeResults().getUpperLimit(), E);
        // Rate difference 0.02 − 0.01; the variance sums events/time², 20/10⁶ + 10/10⁶.
        check(v.getRateDifferenceEffectSizeResults(), 0.01, 30 / 1e6);
    }

    @Test
    public void hazardRatio() {
        // HR 0.8 (0.64 to 1.0, 95%): SE of ln HR = ln(1/0.64) / 2 / 1.96, so p is 0.05
        HazardRatio_LL_UL_CI v = new HazardRatio_LL_UL_CI(CI, 0.8, 0.64, 1.0, 0.95, 50, 50);
        v.calculateAllffectSizes();
        // The log-scale width ln 1.0 − ln 0.64 = ln(1/0.64) ≈ 0.446, halved and divided by the 95%
        // normal quantile, gives SE ≈ 0.1138.
        double se = Math.log(1 / 0.64) / 2 / 1.959963985;
        check(v.getLogHazardRatioEffectSizeResults(), Math.log(0.8), se * se);
        // The upper limit sits at HR 1, so ln 0.8/SE = −1.96 and the two-sided p is 0.05; the
        // tolerance here is looser, 1e-5.
        assertEquals(0.05, v.getHazardRatioEffectSizeResults().getPValue(), 1e-5);
        assertEquals(0.64, v.getHazardRatioEffectSizeResults().getLowerLimit(), E);
    }

    @Test
    public void directEntry() {
        // d 0.5 (0.1 to 0.9, 95%), n 20 and 20: SE = 0.8 / 2 / t(0.975, 38)
        DirectESCohenD v = new DirectESCohenD(CI, 1, 0.5, 0.1, 0.9, 0.95, 20, 20);
        v.calculateAllffectSizes();
        // 0.4 is half the width 0.9 − 0.1; dividing by t(0.975, 38) ≈ 2.0244 gives SE ≈ 0.1976.
        double se = 0.4 / 2.0243941639;
        checkFromD(v, 0.5, se * se, 39, 4);
    }

    @Test
    public void oneGroupSummary() {
        // 20 events in 100: logit ln(0.25), var 1/20 + 1/80; rate and limits back-transformed
        OneGroupSummary_Binary_Events_SampleSize v = new OneGroupSummary_Binary_Events_SampleSize(20, 100, CI);
        v.calculateAllffectSizes();
        // logit(0.2) = ln(20/80) = ln 0.25 and var 1/20 + 1/80 = 0.0625, so SE 0.25, as used in ll
        // below.
        check(v.getOneGroupSummaryLogEventRateEffectSizeResults(), Math.log(0.25), 0.0625);
        assertEquals(0.2, v.getOneGroupSummaryEventRateEffectSizeResults().getEffectSize(), E);
        double ll = Math.log(0.25) - CI * 0.25;
        assertEquals(Math.exp(ll) / (1 + Math.exp(ll)), v.getOneGroupSummaryEventRateEffectSizeResults().getLowerLimit(), E);
        // The default result is the back-transformed rate itself, the very same object.
        assertSame(v.getDefaultEffectSizeResults(), v.getOneGroupSummaryEventRateEffectSizeResults());
        // 100 events in 100 are corrected to 100.5 / 101, so the logit stays finite
        v = new OneGroupSummary_Binary_Events_SampleSize(100, 100, CI);
        v.calculateAllffectSizes();
        double p = 100.5 / 101;
        // p = 100.5/101, so the logit is ln 201 ≈ 5.30 and var = 1/100.5 + 1/0.5 ≈ 2.00995.
        check(v.getOneGroupSummaryLogEventRateEffectSizeResults(), Math.log(p / (1 - p)), 1 / (p * 101) + 1 / ((1 - p) * 101));
    }

    @Test
    public void xmlRoundTrip() {
        ForEachGroup_Mean_SD_SampleSize v = new ForEachGroup_Mean_SD_SampleSize(CI, 1, 12.0, 4.0, 20, 10.0, 4.0, 20);
        v.calculateAllffectSizes();
        // Writes the value to a string and reads it back; the class, the results and the sample
        // size must survive.
        IEffectSizeValue back = ESVTools.toESV(ESVTools.toString(v));
        assertEquals(ForEachGroup_Mean_SD_SampleSize.class, back.getClass());
        assertEquals(0.5, back.getCohensDEffectSizeResults().getEffectSize(), E);
        assertEquals(v.getHedgessGEffectSizeResults().getUpperLimit(), back.getHedgessGEffectSizeResults().getUpperLimit(), E);
        assertEquals(v.getOddsRatioEffectSizeResults().getLowerLimit(), back.getOddsRatioEffectSizeResults().getLowerLimit(), E);
        // Total sample size 20 + 20.
        assertEquals(40, back.getISampleSizeValue().getSampleSize());
    }

    @Test
    public void oneTailedPIsNotDoubled() {
        // one-tailed 0.025 is two-tailed 0.05: d = t(0.975, 38) * sqrt(40 / 400)
        ForEachGroup_SampleSize_PValue v = new ForEachGroup_SampleSize_PValue(CI, 1, 20, 20, 0.025, 1);
        v.calculateAllffectSizes();
        // d = t·√((nA + nB)/(nA·nB)) = 2.0244 × 0.3162 ≈ 0.6402.
        assertEquals(2.0243941639 * Math.sqrt(0.1), v.getCohensDEffectSizeResults().getEffectSize(), E);
    }

    @Test
    public void oneGroupPValueAdjustsForCorrelation() {
        // p of t = 2.5 (df 24) with n 25, r 0.68 is the data of oneGroupMeans: d = 0.4
        OneGroup_Longitudinal_P_SampleSize v = new OneGroup_Longitudinal_P_SampleSize(CI, 1, 25, 0.019654175116578784, 2, 0.68);
        // From t: d = (t/√n)·√(2(1 − r)) = 0.5 × 0.8 = 0.4, the same as in oneGroupMeans, so the
        // same variance holds.
        v.calculateAllffectSizes();
        check(v.getCohensDEffectSizeResults(), 0.4, (1 / 25.0 + 0.16 / 50) * 0.64);
        // the same from t: the variance uses the converted d, as from means
        OneGroup_Longitudinal_T_SampleSize fromT = new OneGroup_Longitudinal_T_SampleSize(CI, 1, 25, 2.5, 0.68);
        fromT.calculateAllffectSizes();
        check(fromT.getCohensDEffectSizeResults(), 0.4, (1 / 25.0 + 0.16 / 50) * 0.64);
    }

    @Test
    public void changeScoreDKeepsTheSign() {
        // change 0 in A and 2 in B, F 5, n 10 each: |d| = sqrt(5 * 20 / 100) = 1, var 0.1 + 0.1 + 1/40
        ForEachGroupLongitudinal_Mean_F_SampleSize v = new ForEachGroupLongitudinal_Mean_F_SampleSize(CI, 1, 10.0, 10.0, 10, 10.0, 12.0, 10, 5, 0.5, 1);
        v.calculateAllffectSizes();
        // B changes more than A, so d is −1; var = 20/100 + d²/(2·20) = 0.225.
        check(v.getCohensDEffectSizeResults(), -1, 0.2 + 1 / 40.0);
    }
}
