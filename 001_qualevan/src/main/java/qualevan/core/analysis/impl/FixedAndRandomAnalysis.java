/*
 * Pools study effect sizes under a fixed-effect and a random-effects model and measures their
 * heterogeneity. runFixed must come first: it sets the fixed weights, the weight sums, variableC,
 * variableQFixed, the fixed overall row and the heterogeneity statistic. runRandom reads
 * variableQFixed, variableC and the fixed overall from that run, derives T2, sets the random
 * weights and builds the random overall. The residual methods repeat this on leave-one-out
 * duplicates to score each study against the others, and write the results back into the rows.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.core.analysis.HeterogeneityStatistic;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Project;
import qualevan.effectsizes.models.GenericEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistribution;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class FixedAndRandomAnalysis extends AAnalysis {

    /**
     * Standard normal, used for the two-sided p-values of the residuals.
     */
    private transient NormalDistributionImpl normalDistribution = new NormalDistributionImpl();

    public FixedAndRandomAnalysis(Project project, IApplicationManager applicationEventWorker) throws AnalysisException {
    	super("Fixed / Random", project, applicationEventWorker);
    }

    public FixedAndRandomAnalysis(String name, List<AnalysisDataBean> rows, String pressEffectSizeType, double confidenceInterval) throws AnalysisException {
        super(name, rows, pressEffectSizeType, confidenceInterval);
    }

    protected HeterogeneityStatistic heterogeneityStatistic;

    /**
     * Set by runFixed as sommaPesiFixed minus sommaDelQuadratoDeiPesiFixed over sommaPesiFixed. It
     * scales Q minus df into T2.
     */
    protected double variableC;

    protected double variableCRandom;

    /**
     * ATTENZIONE!!! sommaPesiFixed NON DIPENDE DAL t2 quindi possiamo calcolarlo una sola volta.
     */
    protected double sommaPesiFixed;

    protected double sommaDelQuadratoDeiPesiFixed;

    protected double sommaDeiPesiXESFixed;

    protected double somma_ES2xPesoFixed;

    public HeterogeneityStatistic getHeterogeneityStatistic() {
        return heterogeneityStatistic;
    }

    public double getVariableC() {
        return variableC;
    }

    public double getVariableCRandom() {
        return variableCRandom;
    }

    public double getSommaPesi() {
        return sommaPesiFixed;
    }

    public double getSommaDelQuadratoDeiPesiFixed() {
        return sommaDelQuadratoDeiPesiFixed;
    }

    public double getSommaDeiPesiXESFixed() {
        return sommaDeiPesiXESFixed;
    }

    public double getSomma_ES2xPesoFixed() {
        return somma_ES2xPesoFixed;
    }

    /**
     * Computed in runFixed as somma_ES2xPesoFixed minus the square of sommaDeiPesiXESFixed over
     * sommaPesiFixed. runRandom's T2 depends on it being set.
     */
    protected double variableQFixed;

    /**
     * Sum of each raw random weight times the squared distance from the random overall, set at the
     * end of runRandom.
     */
    protected double variableQRandom;

    public double getVariableQ() {
        return variableQFixed;
    }

    public double getVariableQRandom() {
        return variableQRandom;
    }

    /**
     * Order matters here. Weights are set before the sums that read them, variableC before
     * calculateHeterogeneity divides by it, and the overall row before the heterogeneity loop
     * compares each study with it.
     */
    public void runFixed() throws AnalysisException {
        setFixedWeights();
        sommaPesiFixed = DataRowsHandler.calculateSommaPesiFixed(datarows);
        sommaDelQuadratoDeiPesiFixed = DataRowsHandler.calculateSommaDelQuadratoDeiPesiFixed(datarows);
        sommaDeiPesiXESFixed = DataRowsHandler.calculateSommaDeiPesiXESFixed(datarows);
        somma_ES2xPesoFixed = DataRowsHandler.calculateSomma_ES2xPesoFixed(datarows);
        variableC = sommaPesiFixed - (sommaDelQuadratoDeiPesiFixed / sommaPesiFixed);
        if (df > 0) {
            // Weighted mean with variance 1/sommaPesiFixed: a weight sum of 20 and a
            // sommaDeiPesiXESFixed of 10 give 0.5, with variance 0.05.
            double m = sommaDeiPesiXESFixed / sommaPesiFixed;
            double vm = 1 / sommaPesiFixed;
            double vmInv = Math.sqrt(vm);
            GenericEffectSizeResults fixedResults = new GenericEffectSizeResults();
            fixedResults.setEffectSize(m);
            fixedResults.setVariance(vm);
            fixedResults.calcolateAllVariables(getConfidenceInterval());
            AnalysisDataBean overall = new AnalysisDataBean();
            overall.setName("Overall (fixed-effect model)");
            overall.setCalculationEffectSize(fixedResults);
            overall.setPressEffectSizeType(pressEffectSizeType);
            overall.pressConversion(getConfidenceInterval());
            overall.setSampleSize(DataRowsHandler.sommaSampleSize(datarows));
            overall.fillRawFixedWeight();
            fixedOverall = overall;
            fixedOverall.setModeratorsTable(DataRowsHandler.mergeModeratorsTable(datarows));
        } else { //in this case df = 0
            // With df of 0 or less, the overall is the first row's duplicate(), so a lone study
            // stands as its own pooled result.
            fixedOverall = datarows.get(0).duplicate();
            //the compound row take original row fixedWeight
        }
        // df+1 is stored as the number of studies pooled.
        fixedOverall.setNumberOfStudies(df+1);
        heterogeneityStatistic = calculateHeterogeneity(); //this method need a fully calculated getFixedOverall()
        variableQFixed = somma_ES2xPesoFixed - (Math.pow(sommaDeiPesiXESFixed, 2) / sommaPesiFixed);
    }

    public void calculateFixedResiduals() throws AnalysisException {
        // Leave-one-out needs two rows. A single row gets residual 0.0 with p 1.0, and an empty
        // list is left untouched.
        if (datarows.size() < 2) { //need at least 2 studies
            if (datarows.size() == 1) {//with only one study, the residual is always 0.0
                datarows.get(0).setFixedResiduo(0.0);
                datarows.get(0).setFixedResiduoPValue(1.0);
            }
            return;
        }
        // For each study, the others are pooled without it. They are passed as duplicates, so the
        // sub-analysis sets weights on the copies. Exclusion is by reference, so rows with equal
        // values are each left out only on their own turn.
        for (AnalysisDataBean tmp : datarows) {
            ArrayList<AnalysisDataBean> lista = new ArrayList<AnalysisDataBean>();
            for (AnalysisDataBean row : datarows) {
                if (row != tmp) {
                    lista.add(row.duplicate());
                }
            }

            FixedAndRandomAnalysis subAnalysis = new FixedAndRandomAnalysis("", lista, getPressEffectSizeType(), getConfidenceInterval());
            subAnalysis.runFixed();//subAnalysis runRandom() is not calculated

            // The residual is the study's distance from the others' pooled estimate, divided by
            // the square root of its variance plus the sub-analysis T2 plus the pooled variance.
            // Example: 0.5 against 0.2, with 0.04 + 0.02 + 0.03, gives 0.3 / 0.3 = 1.0.
            double grezzo = tmp.getCalculationEffectSize().getEffectSize() - subAnalysis.getFixedOverall().getCalculationEffectSize().getEffectSize();

            double sub = Math.sqrt(tmp.getCalculationEffectSize().getVariance() + subAnalysis.heterogeneityStatistic.getT2() + subAnalysis.getFixedOverall().getCalculationEffectSize().getVariance());
            tmp.setFixedResiduo(grezzo / sub);

            try {
                // Two-sided p-value: |z| = 1.96 gives (1 - 0.975) * 2 = 0.05. A distribution
                // failure is rethrown as AnalysisException.
                tmp.setFixedResiduoPValue((1.0 - normalDistribution.cumulativeProbability(Math.abs(tmp.getFixedResiduo()))) * 2.0);
            } catch (MathException ex) {
                throw new AnalysisException(ex.getMessage());
            }
        }
    }

    public void calculateRandomResiduals() throws AnalysisException {
        if (datarows.size() < 2) { //need at least 2 studies
            if (datarows.size() == 1) {//with only one study, the residual is always 0.0
                datarows.get(0).setRandomResiduo(0.0);
                datarows.get(0).setRandomResiduoPValue(1.0);
            }
            return;
        }
        // Same leave-one-out scheme as the fixed residuals, but the reference is the others'
        // random overall, so the sub-analysis also calls runRandom.
        for (AnalysisDataBean tmp : datarows) {
            ArrayList<AnalysisDataBean> lista = new ArrayList<AnalysisDataBean>();
            for (AnalysisDataBean row : datarows) {
                if (row != tmp) {
                    lista.add(row.duplicate());
                }
            }

            FixedAndRandomAnalysis subAnalysis = new FixedAndRandomAnalysis("", lista, getPressEffectSizeType(), getConfidenceInterval());

            subAnalysis.runFixed();//subAnalysis runRandom() is calculated
            subAnalysis.runRandom();
            double grezzo = tmp.getCalculationEffectSize().getEffectSize() - subAnalysis.getRandomOverall().getCalculationEffectSize().getEffectSize();

            double sub = Math.sqrt(tmp.getCalculationEffectSize().getVariance() + subAnalysis.heterogeneityStatistic.getT2() + subAnalysis.getRandomOverall().getCalculationEffectSize().getVariance());
            tmp.setRandomResiduo(grezzo / sub);

            try {
                tmp.setRandomResiduoPValue((1.0 - normalDistribution.cumulativeProbability(Math.abs(tmp.getRandomResiduo()))) * 2.0);
            } catch (MathException ex) {
                throw new AnalysisException(ex.getMessage());
            }
        }
    }

    /**
     * Set by runFixed and runRandom; when df is 0, both fields point to the same object.
     */
    protected AnalysisDataBean fixedOverall;
    protected AnalysisDataBean randomOverall;

    public void runRandom() throws AnalysisException {
        double t2;
        if (df == 0) {
            t2 = 0.0;
        } else {
            // T2 is (Q - df) / C, floored at 0. Q 10, df 4, C 20 gives 0.3, while Q 3 with df 4
            // goes negative and is clipped to 0.
            t2 = (variableQFixed - df) / variableC;
            if (t2 < 0.0) {
                t2 = 0.0;
            }
        }
        runRandom(t2);
    }

    /**
     * Takes any T2, so a caller can impose its own. The random weights must be set first because
     * the sums and the overall read them.
     */
    public void runRandom(double tSquare) throws AnalysisException {
        setRandomWeights(tSquare);
        double sommaPesiRandom = calculateRawRandomWeightSum();
        double sommaDelQuadratoDeiPesiRandom = DataRowsHandler.calculateSommaDelQuadratoDeiPesiRandom(datarows);
        if (df == 0) {
            // With one study, the random overall is the fixed overall object itself, so a change
            // to one shows in the other.
            setRandomOverall(getFixedOverall());
        } else {
            double mr = DataRowsHandler.calculateSommaPesiXESRandom(datarows) / DataRowsHandler.calculateSommaPesiRandom(datarows);
            double vmr = 1 / DataRowsHandler.calculateSommaPesiRandom(datarows);
            GenericEffectSizeResults randomResults = new GenericEffectSizeResults();
            randomResults.setEffectSize(mr);
            randomResults.setVariance(vmr);
            randomResults.calcolateAllVariables(getConfidenceInterval());
            AnalysisDataBean overall = new AnalysisDataBean();
            overall.setName("Overall (random-effects model)");
            overall.setCalculationEffectSize(randomResults);
            overall.setPressEffectSizeType(pressEffectSizeType);
            overall.pressConversion(getConfidenceInterval());
            overall.setSampleSize(DataRowsHandler.sommaSampleSize(datarows));
            overall.fillRawFixedWeight();
            randomOverall = overall;
            // Takes the moderators already merged onto the fixed overall, so runFixed must have
            // run.
            randomOverall.setModeratorsTable(getFixedOverall().getModeratorsTable());
        }
        variableCRandom = sommaPesiRandom - (sommaDelQuadratoDeiPesiRandom / sommaPesiRandom);
        // calculateQRandom reads randomOverall, so it can only run after the overall is set above.
        variableQRandom = calculateQRandom(); // set by calculateQRandom
        randomOverall.setNumberOfStudies(df+1);
    }

    /**
     * this method calculates row rawRandomWeight and randomWeight based on tSquare
     */
    public final void setRandomWeights(double tSquare) {
        setRawRandomWeights(tSquare);
        setPercentRandomWeights();
    }

    /**
     * @see setRandomWeights
     * this method set the list row->rawRandomWeight
     */
    public final void setRawRandomWeights(double tSquare) {
        for (AnalysisDataBean row : datarows) {
            row.fillRawRandomWeight(tSquare);
        }
    }

    /**
     * @see setRandomWeights
     * this method set the list row->randomWeight
     */
    public final void setPercentRandomWeights() {
        double sum = calculateRawRandomWeightSum();
        for (AnalysisDataBean row : datarows) {
            // Percent of the total: raw weights 2, 3 and 5 give 20, 30 and 50. A zero total yields
            // NaN or infinity, not an exception.
            row.setRandomWeight((row.getRawRandomWeight() * 100.0) / sum);
        }
    }

    /**
     * this method calculates row rawFixedWeight and fixedWeight
     */
    public final void setFixedWeights() {
        for (AnalysisDataBean row : datarows) {//calculate AnalysisDataRows.rawFixedWeight
            row.fillRawFixedWeight();
        }
        // The sum is taken after every raw weight is filled, so the percentages add up to 100.
        double sum = calculateRawFixedWeightSum();
        for (AnalysisDataBean row : datarows) {//calculate AnalysisDataRows.fixedWeight
            row.setFixedWeight((row.getRawFixedWeight() * 100.0) / sum);
        }
    }

    /**
     * Use this method to get the sum of row fixed weights.
     */
    public double calculateRawFixedWeightSum() {
        return DataRowsHandler.calculateSommaPesiFixed(datarows);
    }

    /**
     * Use this method to get the sum of row random weights.
     */
    public double calculateRawRandomWeightSum() {
        return DataRowsHandler.calculateSommaPesiRandom(datarows);
    }

    /**
     * calcola il Q TEST sulle datarows !! DEVI PRIMA SETTARE IL RANDOM WEIGHT RAW E ANCHE LA RANDOM ANALYSIS !!!
     */
    private double calculateQRandom() {
        double tmp = 0;
        for (AnalysisDataBean row : datarows) {
            tmp = tmp + (row.getRawRandomWeight() * Math.pow((row.getCalculationEffectSize().getEffectSize() - getRandomOverall().getCalculationEffectSize().getEffectSize()), 2));
        }
        return tmp;
    }

    /**
     * Fixed overall then random overall, in a new list; either is null if its run has not
     * happened.
     */
    public List<AnalysisDataBean> getOveralls() {
        ArrayList<AnalysisDataBean> tmp = new ArrayList<AnalysisDataBean>();
        tmp.add(fixedOverall);
        tmp.add(randomOverall);
        return tmp;
    }

    public AnalysisDataBean getFixedOverall() {
        return fixedOverall;
    }

    public AnalysisDataBean getRandomOverall() {
        return randomOverall;
    }

    public void setRandomOverall(AnalysisDataBean randomOverall) {
        this.randomOverall = randomOverall;
    }

    public final HeterogeneityStatistic calculateHeterogeneity() throws AnalysisException {
        HeterogeneityStatistic hsTmp;
        // With no degrees of freedom, the result is a fixed placeholder with Q 0 and p 1.0.
        if (getDf() == 0) {
            //if df = 0 this row can't have some other row under it
            hsTmp = new HeterogeneityStatistic(0.0, 0, 1.0, 0.0, 0.0, 0.0);//Crea oggetto heterogeneityStatistic oggetto contenente una serie di variabili di omogeneità
        } else {
            double qH = 0.0;
            for (AnalysisDataBean row : getDatarows()) {
                // Q is recomputed from the raw fixed weights and the fixed overall's effect size,
                // which is why runFixed sets fixedOverall first.
                qH = qH + (row.getRawFixedWeight() * Math.pow((row.getCalculationEffectSize().getEffectSize() - getFixedOverall().getCalculationEffectSize().getEffectSize()), 2));
            }
            // T2 and I2 both floor at 0. Q 10 with df 4 gives I2 = (6 / 10) * 100 = 60. A Q of 0
            // with df above 0 makes I2 divide by zero to minus infinity, which is also floored to
            // 0.
            double t2H = (qH - getDf()) / getVariableC();
            if (t2H < 0.0) {
                t2H = 0.0;
            }
            double i2H = ((qH - getDf()) / qH) * 100.0;
            if (i2H < 0.0) {
                i2H = 0.0;
            }
            ChiSquaredDistribution chiSquaredDistribution = new ChiSquaredDistributionImpl(getDf());
            try {
                // The p-value is the upper tail of the chi-squared distribution with df degrees of
                // freedom at Q. If the CDF fails, every value in the statistic is zero.
                hsTmp = new HeterogeneityStatistic(qH, getDf(), 1 - chiSquaredDistribution.cumulativeProbability(qH), Math.sqrt(t2H), t2H, i2H);
            } catch (MathException ex) {
                hsTmp = new HeterogeneityStatistic(0.0, 0, 0.0, 0.0, 0.0, 0.0);
            }
        }
        return hsTmp;
    }
}
