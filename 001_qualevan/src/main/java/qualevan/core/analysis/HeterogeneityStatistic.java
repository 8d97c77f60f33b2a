package qualevan.core.analysis;

import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.FixedAndRandomAnalysis;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistribution;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.openide.util.Exceptions;

/**
 * Contains everything that can specifies the heterogeneity of the complete
 * analysis or only of one subgroup of the complete analysis.
 */
public class HeterogeneityStatistic extends SubgroupHeterogeneityStatistic {
    /**
     * The t value.
     */
    protected double t;
    /**
     * The t2 value.
     */
    protected double t2;
    /**
     * The i2 value.
     */
    protected double i2;

    /**
     * Instantiates a new heterogeneity statistic.
     *
     * @param q the q value
     * @param df the degree of freedom value
     * @param p the p value
     * @param t the t value
     * @param t2 the t2
     * @param i2 the i2
     */
    public HeterogeneityStatistic(double q, int df, double p, double t, double t2, double i2) {
        super(q, df, p);
        this.t = t;
        this.t2 = t2;
        this.i2 = i2;
    }

    /**
     * Instantiates a new heterogeneity statistic.
     *
     * @param name the name of the analysis or subgroup
     * @param q the q value
     * @param df the degree of freedom value
     * @param p the p value
     * @param t the t value
     * @param t2 the t2
     * @param i2 the i2
     */
    public HeterogeneityStatistic(String name, double q, int df, double p, double t, double t2, double i2) {
        super(name, q, df, p);
        this.t = t;
        this.t2 = t2;
        this.i2 = i2;
    }

    /**
     * Instantiates a new heterogeneity statistic.
     *
     * @param name the name of the analysis or subgroup
     * @param analysis the analysis
     */
    public HeterogeneityStatistic(String name, FixedAndRandomAnalysis analysis) {
        this(name, analysis, false);
    }

    /**
     * Instantiates a new heterogeneity statistic.
     *
     * @param name the name of the analysis or subgroup
     * @param analysis the analysis
     * @param random whether the raw random weights are used instead of the raw fixed weights
     */
    public HeterogeneityStatistic(String name, FixedAndRandomAnalysis analysis, boolean random) {
        super(name);

        int dfH;
        double qH;
        double t2H;
        double i2H;
        double pH;

        // Degrees of freedom are one less than the row count. With zero or one row this is zero or
        // below, so every statistic takes a neutral value and p is 1.
        dfH = analysis.getDatarows().size() - 1;
        if (dfH <= 0) {
            t2 = 0d;
            q = 0d;
            df = 0;
            // The square root of the zero t2 just set, so t is 0.
            t = Math.sqrt(t2);
            i2 = 0d;
            p = 1d;
            return;
        }
        qH = 0d;
        // Q is the weighted sum of squared distances from the fixed overall effect. With random
        // set, only the weights change and the centre stays the fixed overall effect. Example:
        // weights 2 and 3, effects 1 and 2, overall 1.6: 2*0.36 + 3*0.16 = 1.2.
        for (AnalysisDataBean row : analysis.getDatarows()) {
            if (random) {
                qH += row.getRawRandomWeight()
                        * Math.pow(row.getCalculationEffectSize().getEffectSize()
                                - (analysis.getFixedOverall().getCalculationEffectSize().getEffectSize()), 2);
            } else {
                qH += row.getRawFixedWeight()
                        * Math.pow(row.getCalculationEffectSize().getEffectSize()
                                - (analysis.getFixedOverall().getCalculationEffectSize().getEffectSize()), 2);
            }
        }
        // t2 is (Q - df) / C, floored at zero when Q is below df. Example: Q 1.2, df 1 gives 0.2 /
        // C.
        t2H = (qH - dfH) / analysis.getVariableC();
        if (t2H < 0d) {
            t2H = 0d;
        }
        // I2 is the share of Q above df, as a percentage. Example: (1.2 - 1) / 1.2 * 100 = 16.67.
        i2H = ((qH - dfH) / qH) * 100;
        if (i2H < 0d) {
            i2H = 0d;
        }
        ChiSquaredDistribution chiSquaredDistribution = new ChiSquaredDistributionImpl(dfH);
        // Every field except p is set before the chi-square step, so these values stand even if it
        // fails.
        t2 = t2H;
        q = qH;
        df = dfH;
        t = Math.sqrt(t2);
        i2 = i2H;
        try {
            // p is the upper tail of chi-square with df degrees at Q. If this throws, the stack
            // trace is printed and p keeps the 1 set by the name constructor.
            pH = 1 - chiSquaredDistribution.cumulativeProbability(qH);
            p = pH;
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Gets the t
     *
     * @return the t
     */
    public double getT() {
        return t;
    }

    /**
     * Gets the t2
     *
     * @return the t2
     */
    public double getT2() {
        return t2;
    }

    /**
     * Gets the i2
     *
     * @return the i2
     */
    public double getI2() {
        return i2;
    }
}
