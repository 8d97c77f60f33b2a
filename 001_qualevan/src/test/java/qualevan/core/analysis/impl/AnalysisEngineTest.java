/*
 * Checks the meta-analysis engine against hand-worked figures for four studies: pooled fixed and
 * random effects with heterogeneity, leave-one-out and cumulative pooling, categorical Q tests, a
 * weighted meta-regression, publication-bias measures and error cases. Each test builds fresh rows
 * through row and rows, so tests share no study objects. run pools a list under both models, and
 * the categorical test feeds one such run per level into the Q-test classes. Two plot checks build
 * and paint a component twice on the event thread through childrenAfterTwoPaints and compare child
 * counts. The last test runs a project runner over an empty project list.
 */
package qualevan.core.analysis.impl;

import cip.integrator.ForestPlotInputWrapper;
import forestplot.api.IForestPlotRow;
import forestplot.api.LinearScale;
import forestplot.api.OverallRow;
import formattazione.numeri.MyNumberFormatter;

import java.awt.image.BufferedImage;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.math.distribution.FDistributionImpl;
import org.junit.Test;
import org.openide.util.NbBundle;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.analysis.HeterogeneityStatistic;
import qualevan.core.analysis.beggspublicationbias.BeggsAnalysis;
import qualevan.core.analysis.comparators.AnalysisDataBeanNameComparator;
import qualevan.core.analysis.eggerpublicationpias.EggerAnalysis;
import qualevan.core.analysis.eggerpublicationpias.EggerReportPanel;
import qualevan.core.analysis.failsafenpublicationbias.FailSafeNAnalysis;
import qualevan.core.analysis.trimandfillpublicationbias.TrimAndFillFixedAnalysis;
import qualevan.core.persistence.Project;
import qualevan.effectsizes.models.GenericEffectSizeResults;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.graph.funnelplot.FunnelPlotGraph;
import qualevan.graph.funnelplot.FunnelPlotGraphInput;
import qualevan.graph.funnelplot.FunnelPlotRow;
import qualevan.graph.scatterplot.ScatterPlotGraph;
import qualevan.graph.scatterplot.ScatterPlotGraphInput;
import qualevan.graph.scatterplot.ScatterPlotRow;

import static org.junit.Assert.*;

/**
 * Four made studies (ES, variance): A (0.1, 0.01), B (0.3, 0.02), C (0.5, 0.04), D (0.9, 0.05);
 * fixed weights 100, 50, 25, 20. Expected values are worked out by hand from the textbook
 * formulas (sums of w, wy, wy^2; Q = 27.95 - 55.5^2/195, C = 195 - 13525/195, ...).
 */
public class AnalysisEngineTest {

    /**
     * Absolute tolerance for the double assertions; the expected figures are written to ten
     * decimals, so 1e-6 leaves room for rounding in them.
     */
    private static final double E = 1e-6;
    /**
     * Multiplier for the confidence limits: the fixed limits 0.2846 ± 1.96 · sqrt(1/195) = 0.2846
     * ± 0.1404 give the 0.1443 and 0.4250 asserted in the first test.
     */
    private static final double CI = 1.96;
    /**
     * Effect-size label read from the bundle of IEffectSizeValue; it is passed as the type
     * argument to every analysis, bean and forest plot here.
     */
    private static final String TYPE = NbBundle.getMessage(IEffectSizeValue.class, "hedgessGLabel");
    /**
     * English formatting with half-up rounding; the Egger assertions compare text produced with
     * it, such as 5.4052 shown as "5.41".
     */
    private static final MyNumberFormatter NF = new MyNumberFormatter(Locale.ENGLISH, false, RoundingMode.HALF_UP);

    /**
     * One study with sample size 20; the same results object is passed as both result arguments of
     * the bean, after calcolateAllVariables has been called on it with CI.
     */
    private static AnalysisDataBean row(String name, double es, double var) {
        GenericEffectSizeResults r = new GenericEffectSizeResults();
        r.setEffectSize(es);
        r.setVariance(var);
        r.calcolateAllVariables(CI);
        return new AnalysisDataBean(name, new GenericSampleSizeValue(20), r, r, TYPE);
    }

    /**
     * A new resizable list on each call, so a test that reverses it or hands it to an analysis
     * leaves the other tests' rows untouched.
     */
    private static List<AnalysisDataBean> rows() {
        return new ArrayList<>(Arrays.asList(row("A", 0.1, 0.01), row("B", 0.3, 0.02), row("C", 0.5, 0.04), row("D", 0.9, 0.05)));
    }

    /**
     * Pools the rows under the fixed model and then the random one, whose weights 1/(v + tau^2)
     * use the heterogeneity found across the same rows.
     */
    private static FixedAndRandomAnalysis run(List<AnalysisDataBean> rows) throws AnalysisException {
        FixedAndRandomAnalysis fra = new FixedAndRandomAnalysis("", rows, TYPE, CI);
        fra.runFixed();
        fra.runRandom();
        return fra;
    }

    @Test
    public void summaryFixedRandomAndForestPlot() throws Exception {
        FixedAndRandomAnalysis fra = run(rows());
        // fixed: M = 55.5/195, SE = sqrt(1/195)
        assertEquals(0.2846153846, fra.getFixedOverall().getCalculationEffectSize().getEffectSize(), E);
        assertEquals(0.1442568693, fra.getFixedOverall().getCalculationEffectSize().getLowerLimit(), E);
        assertEquals(0.4249738999, fra.getFixedOverall().getCalculationEffectSize().getUpperLimit(), E);
        // Q 12.1538, df 3, p = P(chi2(3) > Q), tau^2 = (Q - 3)/C, I^2 = (Q - 3)/Q
        HeterogeneityStatistic hs = new HeterogeneityStatistic("", fra);
        // Sum of w·y^2 is 1 + 4.5 + 6.25 + 16.2 = 27.95 and sum of w·y is 10 + 15 + 12.5 + 18 =
        // 55.5, so Q = 27.95 - 15.7962 = 12.1538.
        assertEquals(12.1538461538, hs.getQ(), E);
        assertEquals(3, hs.getDf());
        assertEquals(0.0068743068, hs.getP(), E);
        // C = 195 - 69.359 = 125.641, so tau^2 = 9.1538 / 125.641 = 0.072857.
        assertEquals(0.0728571429, hs.getT2(), E);
        // I^2 is given as a percentage: 9.1538 / 12.1538 = 0.7532, shown as 75.32.
        assertEquals(75.3164556962, hs.getI2(), E);
        // random: weights 1/(v + tau^2)
        assertEquals(0.4064819388, fra.getRandomOverall().getCalculationEffectSize().getEffectSize(), E);
        assertEquals(0.0959511738, fra.getRandomOverall().getCalculationEffectSize().getLowerLimit(), E);
        assertEquals(0.7170127039, fra.getRandomOverall().getCalculationEffectSize().getUpperLimit(), E);
        // Row 3 is D because run keeps the input order; its fixed weight is a percentage of the
        // total, 20 / 195 · 100 = 10.256.
        assertEquals(100 * 20 / 195.0, fra.getDatarows().get(3).getFixedWeight(), E);

        // forest plot: the four studies then the fixed overall, on a linear scale
        ForestPlotInputWrapper fp = new ForestPlotInputWrapper(fra, true, TYPE, NF);
        // The second constructor argument is true here; the rows come back as the four studies
        // followed by the overall row at index 4.
        List<IForestPlotRow> plot = fp.getPlotInputData().getAllRows();
        assertEquals(5, plot.size());
        assertTrue(plot.get(4) instanceof OverallRow);
        assertEquals(0.2846153846, plot.get(4).getEffectSize(), E);
        assertTrue(fp.getIScale() instanceof LinearScale);
    }

    @Test
    public void oneStudyRemovedAndCumulative() throws Exception {
        // Row i is the pool without study i, so the name of row 0 is A.
        OneStudyRemoveAnalysis osr = new OneStudyRemoveAnalysis("", rows(), TYPE, CI);
        // without A: (15 + 12.5 + 18)/95; random with tau^2 = 0.0545454545
        assertEquals("A", osr.getFixedRows().get(0).getName());
        // Without A the weights sum to 95 and w·y to 45.5, so 45.5 / 95 = 0.4789.
        assertEquals(0.4789473684, osr.getFixedRows().get(0).getCalculationEffectSize().getEffectSize(), E);
        assertEquals(0.5340664483, osr.getRandomRows().get(0).getCalculationEffectSize().getEffectSize(), E);
        // Without D: (10 + 15 + 12.5) / 175 = 0.2143.
        assertEquals(0.2142857143, osr.getFixedRows().get(3).getCalculationEffectSize().getEffectSize(), E);

        List<AnalysisDataBean> shuffled = rows();
        java.util.Collections.reverse(shuffled);
        // The input is reversed, so the first step being A alone shows that the name comparator
        // orders the studies before pooling.
        CumulativeAnalysis cum = new CumulativeAnalysis("", shuffled, TYPE, CI, new AnalysisDataBeanNameComparator(), NF);
        assertEquals(4, cum.getFixedRows().size());
        // steps A; A+B = 25/150; A+B+C; all
        assertEquals(0.1, cum.getFixedRows().get(0).getCalculationEffectSize().getEffectSize(), E);
        assertEquals(0.1666666667, cum.getFixedRows().get(1).getCalculationEffectSize().getEffectSize(), E);
        // For A and B, Q = 5.5 - 25^2/150 = 1.3333 and C = 66.667, so tau^2 = 0.005; weights
        // 1/0.015 and 1/0.025 give (6.667 + 12) / 106.667 = 0.175.
        assertEquals(0.175, cum.getRandomRows().get(1).getCalculationEffectSize().getEffectSize(), E);
        assertEquals("C", cum.getFixedRows().get(2).getName());
        assertEquals(0.2142857143, cum.getFixedRows().get(2).getCalculationEffectSize().getEffectSize(), E);
        // The last cumulative step holds all four studies, so it equals the random overall of the
        // first test.
        assertEquals(0.4064819388, cum.getRandomRows().get(3).getCalculationEffectSize().getEffectSize(), E);
    }

    @Test
    public void categoricalQTests() throws Exception {
        // levels {A, B} (Q 1.3333, C 66.667) and {C, D} (Q 1.7778, C 22.222)
        List<AnalysisDataBean> all = rows();
        // Each level gets its own copy of a sublist, {A, B} and {C, D}, and is pooled on its own
        // before the Q tests combine them.
        List<FixedAndRandomAnalysis> levels = Arrays.asList(run(new ArrayList<>(all.subList(0, 2))), run(new ArrayList<>(all.subList(2, 4))));
        FixedAndRandomAnalysis global = run(rows());
        // fixed: Q between = 12.1538 - 1.3333 - 1.7778, chi2(1)
        qTest2AnovaFixedEffect fixed = new qTest2AnovaFixedEffect("", levels, global);
        // 12.1538 - 1.3333 - 1.7778 = 9.0427, with one degree of freedom for two levels.
        assertEquals(9.0427350427, fixed.getQ(), E);
        assertEquals(1, fixed.getDf());
        assertEquals(0.0026374077, fixed.getP(), E);
        // separate tau^2 per level (0.005 and 0.035)
        qTest2AnovaRandomSeparate separate = new qTest2AnovaRandomSeparate("", levels, TYPE, CI);
        assertEquals(5.3365079365, separate.getQ(), E);
        assertEquals(0.0208832663, separate.getP(), E);
        // pooled tau^2 = (3.1111 - 2)/88.889 = 0.0125
        qTest2AnovaRandomPooled pooled = new qTest2AnovaRandomPooled("", levels, TYPE, CI);
        assertEquals(5.9957626367, pooled.getQ(), E);
        assertEquals(0.0143402804, pooled.getP(), E);
    }

    @Test
    public void metaRegression() throws Exception {
        // ES on moderator 1, 2, 3, 4 weighted by 1/v, as ModeratorNumericalReport calls it
        LinearRegression lr = new LinearRegression();
        // The first column of ones gives the intercept and the second is the moderator; with m = 2
        // columns and n = 4 observations, F has 1 and 2 degrees of freedom.
        lr.regress(new double[]{0.1, 0.3, 0.5, 0.9}, new double[][]{{1, 1, 1, 1}, {1, 2, 3, 4}}, new double[]{100, 50, 25, 20});
        // Weighted sums 195, 355, 845, 55.5 and 149.5 give slope (195·149.5 - 355·55.5) / (195·845
        // - 355^2) = 9450 / 38750 = 0.24387 and intercept (55.5 - 0.24387·355) / 195 = -0.15935.
        assertEquals(-0.1593548387, lr.getCoefficients()[0], E);
        assertEquals(0.2438709677, lr.getCoefficients()[1], E);
        assertEquals(70.4556213018, lr.getFisherF(), 1e-5);
        // F(1, 2): p = 1 - t/sqrt(2 + t^2) with t = sqrt(F)
        assertEquals(0.0138981307, 1 - new FDistributionImpl(1, 2).cumulativeProbability(lr.getFisherF()), E);
        // the scatter plot, painted again, keeps one marker and label set
        List<ScatterPlotRow> points = Arrays.asList(new ScatterPlotRow("A", 0.1, 1.0, 100.0), new ScatterPlotRow("B", 0.3, 2.0, 50.0));
        // The plot is built inside the supplier so that it is created on the event thread; equal
        // counts mean the second paint added no children.
        List<Integer> counts = childrenAfterTwoPaints(() -> new ScatterPlotGraph(new ScatterPlotGraphInput("Plot", "Dose", points, 0.2, 0), 800, 600, Locale.ENGLISH));
        assertEquals(counts.get(0), counts.get(1));
    }

    /** Paints a plot twice, as a repaint does, and gives its number of children after each paint. */
    private static List<Integer> childrenAfterTwoPaints(Supplier<JComponent> plot) throws Exception {
        // Filled on the event thread and read after invokeAndWait returns, which blocks the test
        // until both paints are done.
        List<Integer> counts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JComponent p = plot.get();
            for (int i = 0; i < 2; i++) {
                // Each paint gets a new 800 × 600 image, the size the plots are built with.
                p.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
                counts.add(p.getComponentCount());
            }
        });
        return counts;
    }

    @Test
    public void publicationBias() throws Exception {
        // fail-safe N: sum z = 9.6462, (9.6462/1.95996)^2 - 4 = 20.2; Rosenthal 5k + 10 = 30
        FailSafeNAnalysis fsn = new FailSafeNAnalysis(rows(), TYPE, CI);
        assertEquals(20, fsn.getNValue());
        assertEquals(30, fsn.getRosenthalValue());
        // N is 20, below the Rosenthal bound 30, and the flag is asserted false.
        assertFalse(fsn.isSecurityInterval());
        // Egger: y/se on 1/se, intercept 5.4052, t 5.1636, p (t with 2 df) 0.0355
        EggerReportPanel egger = (EggerReportPanel) new EggerAnalysis(rows(), TYPE, CI, NF).getGuiReport(true);
        assertEquals("5.41", egger.eggerIntercept.getText());
        assertEquals("5.16", egger.eggerT.getText());
        assertEquals("0.036", egger.eggerP.getText());
        // Begg: all 6 pairs concordant, Z = 6/sqrt(4*3*13/18)
        BeggsAnalysis begg = new BeggsAnalysis(rows(), TYPE, CI, NF);
        // Four studies give six pairs; all concordant gives Z = 6 / sqrt(8.667) = 2.0381,
        // two-tailed p 0.0415.
        assertEquals(2.0380986615, begg.getBeggsPublicationBiasBean().getZetaValue(), E);
        assertEquals(0.0415400670, begg.getBeggsPublicationBiasBean().getSignificance2Tails(), E);
        // trim and fill (left): S = 8 gives L0 = round(12/7) = 2 (D, C); around the overall of A, B
        // (1/6) the mirrors are -0.5667 and -0.1667, and the filled overall is 40/240
        TrimAndFillFixedAnalysis tf = new TrimAndFillFixedAnalysis(rows(), TYPE, CI, AnalysisFilter.leftSideSearch);
        assertEquals(2, tf.getLzero());
        // The overall before filling equals the fixed overall of the first test; the filled one
        // adds the mirrors of D and C: (55.5 - 11.333 - 4.167) / (195 + 45) = 40 / 240.
        assertEquals(0.2846153846, tf.getOverallNormale().getCalculationEffectSize().getEffectSize(), E);
        assertEquals(0.1666666667, tf.getOverallNero().getCalculationEffectSize().getEffectSize(), E);
        // a mirrored study keeps its lower limit below its upper limit
        IEffectSizeResults mirror = rows().get(3).getCalculationEffectSize().getSimmetric(1 / 6.0, CI);
        assertEquals(-0.5666666667 - CI * Math.sqrt(0.05), mirror.getLowerLimit(), E);
        assertEquals(-0.5666666667 + CI * Math.sqrt(0.05), mirror.getUpperLimit(), E);
        // built from rows alone, the analysis searches the left side as a new filter does
        assertEquals(2, new PublicationBiasAnalysis("", rows(), TYPE, CI, NF).getTrimAndFillFixedAnalysis().getLzero());
        // the funnel plot, painted again, keeps one label set
        List<FunnelPlotRow> points = Arrays.asList(new FunnelPlotRow("A", 0.1, 0.1, -0.1, 0.3, FunnelPlotRow.studyType),
                new FunnelPlotRow("Overall", 0.2, 0.05, 0.1, 0.3, FunnelPlotRow.overallType));
        List<Integer> counts = childrenAfterTwoPaints(() -> new FunnelPlotGraph(new FunnelPlotGraphInput("Plot", points), 800, 600, Locale.ENGLISH, false));
        assertEquals(counts.get(0), counts.get(1));
    }

    @Test
    public void errorPaths() throws Exception {
        try {
            // Two studies are too few for trim and fill; the message carries the count.
            new TrimAndFillFixedAnalysis(rows().subList(0, 2), TYPE, CI, AnalysisFilter.leftSideSearch);
            fail();
        } catch (AnalysisException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("Too few studies (2)"));
        }
        // A single moderator level holding all four studies.
        Map<String, ArrayList<AnalysisDataBean>> oneLevel = new HashMap<>();
        oneLevel.put("x", new ArrayList<>(rows()));
        try {
            // The anonymous subclass only supplies getName; the constructor itself throws, with
            // the bundle message for too few moderator levels.
            new ModeratorORModeratorRecodeReport(oneLevel, TYPE, CI, true, null, NF) {
                @Override
                public String getName() {
                    return "";
                }
            };
            fail();
        } catch (AnalysisException ex) {
            assertEquals(NbBundle.getMessage(ModeratorORModeratorRecodeReport.class, "Error.pochiLivelliModeratore"), ex.getMessage());
        }
        try {
            // This bean constructor takes CI instead of result objects; a null effect size raises
            // NullEffectSizeException naming the study.
            new AnalysisDataBean("S1", new GenericSampleSizeValue(20), null, TYPE, CI);
            fail();
        } catch (NullEffectSizeException ex) {
            assertEquals("The effect size of S1 is missing", ex.getMessage());
        }
    }

    /** "Run all projects" on a topic without projects finishes and closes its progress window. */
    @Test
    public void runningATopicWithoutProjectsClosesTheProgressWindow() {
        // The first argument is null and the project list empty; after run the runner's frame must
        // no longer be displayable.
        ProjectAnalysisRunner r = new ProjectAnalysisRunner(null, new ArrayList<Project>());
        r.run();
        assertFalse(r.frame.isDisplayable());
    }
}
