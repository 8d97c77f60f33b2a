/*
 * Checks the effect size conversions, trim-and-fill mirroring and the ESVTools lookups against
 * values worked out by hand. Each starting result gets its effect size and variance set and then
 * calcolateAllVariables called with CI before it is converted. The numeric comparisons on results
 * use tolerance E.
 */
package qualevan.effectsizes.models;

import static org.junit.Assert.*;

import forestplot.api.IScale;
import org.junit.Test;
import org.openide.util.NbBundle;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.CorrelationEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.FishersZEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.HedgessGEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OddsRatioEffectSizeResults;

/** Conversions, trim-and-fill mirroring and ESVTools, against hand computations. */
public class ESRConversionsTest {

    /**
     * CI multiplies the standard error to give the limits, as the expected lower limits below
     * show.
     */
    private static final double CI = IEffectSizeValue.standardConfidenceInterval;
    private static final double E = 1e-9;

    /**
     * calcolateAllVariables runs after both setters, so the derived limits, standard error and z
     * come from these inputs.
     */
    private static CohensDEffectSizeResults d(double es, double var) {
        CohensDEffectSizeResults d = new CohensDEffectSizeResults();
        d.setEffectSize(es);
        d.setVariance(var);
        d.calcolateAllVariables(CI);
        return d;
    }

    @Test
    public void correlationToFisherZAndBack() {
        CorrelationEffectSizeResults r = new CorrelationEffectSizeResults();
        r.setEffectSize(0.5);
        r.setVariance(0.0225);
        r.calcolateAllVariables(CI);
        // Variance 0.0225 gives SE 0.15, and dividing by 1 - 0.25 = 0.75 gives 0.2. The lower
        // limit is therefore ln(3)/2 - CI·0.2.
        FishersZEffectSizeResults z = ESRConversions.fromCorrelationToFhiserZ(r, CI, 28);
        // z = atanh(0.5) = ln(3) / 2, SE = 0.15 / (1 - 0.25) = 0.2
        assertEquals(Math.log(3) / 2, z.getEffectSize(), E);
        assertEquals(0.2, z.getStandardError(), E);
        assertEquals(Math.log(3) / 2 - CI * 0.2, z.getLowerLimit(), E);
        // tanh(ln(3)/2) is 0.5, and 0.2·0.75 = 0.15 squared is 0.0225, so the round trip must
        // restore both inputs.
        CorrelationEffectSizeResults back = ESRConversions.fromFisherZToCorrelation(z, CI);
        assertEquals(0.5, back.getEffectSize(), E);
        assertEquals(0.0225, back.getVariance(), E);
    }

    @Test
    public void correlationToDAndBack() {
        CorrelationEffectSizeResults r = new CorrelationEffectSizeResults();
        r.setEffectSize(0.6);
        r.setVariance(0.01);
        r.calcolateAllVariables(CI);
        // d = 2 * 0.6 / sqrt(0.64) = 1.5, var = 4 * 0.01 / 0.64^3
        CohensDEffectSizeResults d = ESRConversions.fromCorrelationToChoenD(r, CI);
        assertEquals(1.5, d.getEffectSize(), E);
        assertEquals(0.04 / Math.pow(0.64, 3), d.getVariance(), E);
        // groups 10 and 40: a = 50^2 / 400 = 6.25; r = 1.5 / sqrt(2.25 + 6.25), var = a^2 var(d) / 8.5^3
        CorrelationEffectSizeResults r2 = ESRConversions.fromChoenDToCorrelation(d, CI, 10, 40);
        assertEquals(1.5 / Math.sqrt(8.5), r2.getEffectSize(), E);
        assertEquals(6.25 * 6.25 * d.getVariance() / Math.pow(8.5, 3), r2.getVariance(), E);
    }

    @Test
    public void dToLogOddsRatioToOddsRatioAndDToG() {
        CohensDEffectSizeResults d = d(0.5, 0.1);
        // ln OR = pi d / sqrt(3), var = pi^2 var(d) / 3
        LogOddsRatioEffectSizeResults lor = ESRConversions.fromChoenDToLogOddsRatio(d, CI);
        assertEquals(Math.PI * 0.5 / Math.sqrt(3), lor.getEffectSize(), E);
        assertEquals(Math.PI * Math.PI * 0.1 / 3, lor.getVariance(), E);
        OddsRatioEffectSizeResults or = ESRConversions.fromLogOddsRatioToOddsRatio(lor, CI);
        assertEquals(Math.exp(lor.getEffectSize()), or.getEffectSize(), E);
        assertEquals(Math.exp(lor.getEffectSize() - CI * Math.sqrt(lor.getVariance())), or.getLowerLimit(), E);
        assertEquals(lor.getPValue(), or.getPValue(), E);
        assertEquals(0.5, ESRConversions.fromLogOddsRatioToChoenD(lor, CI).getEffectSize(), E);
        // df 38: J = 1 - 3 / 151
        HedgessGEffectSizeResults g = ESRConversions.fromChoenDToHedgesG(d, CI, 40, 38);
        double j = 1 - 3 / 151.0;
        assertEquals(j * 0.5, g.getEffectSize(), E);
        assertEquals(j * j * 0.1, g.getVariance(), E);
    }

    @Test
    public void mirrorAroundTheCentre() {
        // d 0.5, var 0.04 mirrored around 0.2: -0.1, limits -0.1 -+ 1.96 * 0.2, z -0.5
        IEffectSizeResults m = d(0.5, 0.04).getSimmetric(0.2, CI);
        assertTrue(m instanceof CohensDEffectSizeResults);
        assertEquals(-0.1, m.getEffectSize(), E);
        assertEquals(-0.1 - CI * 0.2, m.getLowerLimit(), E);
        assertEquals(-0.1 + CI * 0.2, m.getUpperLimit(), E);
        assertEquals(-0.5, m.getZValue(), E);
        // without a variance the mirrored limits swap: 2 (1 to 4) around 1.5 gives 1 (-1 to 2)
        OddsRatioEffectSizeResults or = new OddsRatioEffectSizeResults();
        or.setEffectSize(2.0);
        or.setLowerLimit(1.0);
        or.setUpperLimit(4.0);
        // No calcolateAllVariables call precedes this. The limits 1 and 4 reflect to 2 and -1,
        // which come back as upper and lower.
        IEffectSizeResults mo = or.getSimmetric(1.5, CI);
        assertEquals(1, mo.getEffectSize(), E);
        assertEquals(-1, mo.getLowerLimit(), E);
        assertEquals(2, mo.getUpperLimit(), E);
    }

    @Test
    public void differencesHaveNullZeroOnALinearScale() {
        // Labels and scale names are read from the resource bundles, so the checks follow whatever
        // text those bundles hold.
        String linear = NbBundle.getMessage(IScale.class, "scale.linear.name");
        for (String k : new String[]{"riskDifferenceLabel", "mHRiskDifferenceLabel", "rateDifferenceLabel"}) {
            String label = NbBundle.getMessage(IEffectSizeValue.class, k);
            assertEquals(k, 0, ESVTools.getNullValue(label));
            assertEquals(k, linear, ESVTools.getPreferrredScale(label));
        }
        assertEquals(1, ESVTools.getNullValue(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel")));
        assertEquals(NbBundle.getMessage(IScale.class, "scale.log.name"),
                ESVTools.getPreferrredScale(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel")));
    }
}
