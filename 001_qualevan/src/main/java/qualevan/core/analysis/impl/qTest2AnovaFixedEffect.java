/*
 * Computes the between-subgroup heterogeneity for a fixed-effect model. It subtracts the summed Q
 * of every subgroup analysis from the Q of the global analysis, then turns the result into a
 * p-value from a chi-squared distribution. All the work happens in the constructor, which fills
 * the inherited q, df and p fields.
 */
package qualevan.core.analysis.impl;

import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.core.analysis.SubgroupHeterogeneityStatistic;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistribution;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.openide.util.Exceptions;

/**
 * It implements the first way (the more traditional) to assess the subgroup
 * heterogeneity, i.e. the difference between the pooled effect of each subgroup
 * for each comparison.
 */
public class qTest2AnovaFixedEffect extends SubgroupHeterogeneityStatistic {

    /**
     * Within-subgroup Q, summed over all subgroups.
     */
    private double totalWidthin = 0;
    private final List<FixedAndRandomAnalysis> fixedStandardAnalysis;

    public qTest2AnovaFixedEffect(String name, List<FixedAndRandomAnalysis> fixedStandardAnalysis, FixedAndRandomAnalysis global) throws AnalysisException {
        super(name);
        this.fixedStandardAnalysis = fixedStandardAnalysis;
        q = 0.0;
        // Degrees of freedom are the number of subgroups minus one, so two subgroups give df = 1.
        df = fixedStandardAnalysis.size() - 1;
        for (FixedAndRandomAnalysis tmp : this.fixedStandardAnalysis) {
            totalWidthin = totalWidthin + tmp.calculateHeterogeneity().getQ();
        }

        // Between Q is total Q minus within Q. For example, a global Q of 12.5 and subgroup Qs of
        // 3.0 and 4.5 give q = 5.0.
        q = q + global.calculateHeterogeneity().getQ() - totalWidthin;


        ChiSquaredDistribution chiSquaredDistribution = new ChiSquaredDistributionImpl(df);
        // Upper-tail probability. If the distribution throws, the trace is printed and p keeps its
        // previous value.
        try {
            p = 1 - chiSquaredDistribution.cumulativeProbability(q);
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
