/*
 * Converts meta-analysis results into forest-plot input. Each constructor turns one kind of
 * analysis result into one or more row blocks, choosing fixed-effect or random-effects weights and
 * overall rows by the fixed flag, and then calls setUp. setUp sets the zero line from the
 * effect-size type's null value and installs the standard meta-analysis columns formatted with the
 * stored number formatter. It then prepares the plot data and picks a linear, log or Fisher scale
 * from the type's preferred scale name. The plot widget and the save action read the resulting
 * data and scale through IForestPlotInputWrapper; the setters can replace either one.
 */
package cip.integrator;

import forestplot.api.BloccoDiRighe;
import forestplot.api.ColoumnDescripotrsFactory;
import forestplot.api.DataEntryRow;
import forestplot.api.FisherScale;
import forestplot.api.IScale;
import forestplot.api.LinearScale;
import forestplot.api.LogScale;
import forestplot.api.OverallRow;
import forestplot.api.PlotInputData;
import forestplot.api.ScaleDataInputErrorException;

import formattazione.numeri.MyNumberFormatter;

import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.AnalysisDataBeanList;
import qualevan.core.analysis.impl.FixedAndRandomAnalysis;
import qualevan.core.analysis.impl.FixedAndRandomAnalysisList;
import qualevan.core.analysis.impl.OneStudyRemoveAnalysis;
import qualevan.effectsizes.models.ESVTools;

import org.openide.util.NbBundle;

public final class ForestPlotInputWrapper implements IForestPlotInputWrapper {

    /**
     * Starts as an empty PlotInputData and the constructors only append blocks to it. Calling the
     * setter therefore replaces the whole structure, including any blocks already added.
     */
    protected PlotInputData plotInputData = new PlotInputData();
    private final MyNumberFormatter myNumberFormatter ; 
    
    @Override
    public PlotInputData getPlotInputData() {
        return plotInputData;
    }

    public void setPlotInputData(PlotInputData plotInputData) {
        this.plotInputData = plotInputData;
    }
    /**
     * Stays null until setUp or setIScale assigns it.
     */
    protected IScale iScale;

    @Override
    public IScale getIScale() {
        return iScale;
    }

    public void setIScale(IScale iScale) {
        this.iScale = iScale;
    }

    /**
     * Builds a single block in which every row of the list becomes an OverallRow. Each row carries
     * the fixed weight when fixed is true and the random weight otherwise. Effect size, standard
     * error, variance, limits, z and p come from each row's press effect size, and the counts come
     * from its sample size. An empty list still adds one empty block and still runs setUp.
     */
    public ForestPlotInputWrapper(AnalysisDataBeanList rows, boolean fixed, String effectSizeType, MyNumberFormatter myNumberFormatter) throws ScaleDataInputErrorException {
        // Must be set before setUp, which passes the formatter to the column descriptor factory.
        this.myNumberFormatter = myNumberFormatter;
        BloccoDiRighe b = new BloccoDiRighe();
        for (AnalysisDataBean row : rows) {
            // The two branches differ only in the weight; every other field is copied the same
            // way.
            if (fixed) {
                b.add(new OverallRow(row.getName(), row.getFixedWeight(),
                        row.getPressEffectSize().getEffectSize(),
                        row.getPressEffectSize().getStandardError(),
                        row.getPressEffectSize().getVariance(),
                        row.getPressEffectSize().getLowerLimit(),
                        row.getPressEffectSize().getUpperLimit(),
                        row.getPressEffectSize().getZValue(),
                        row.getPressEffectSize().getPValue(),
                        row.getSampleSize().getSampleSize(),
                        row.getSampleSize().getGroupASize(),
                        row.getSampleSize().getGroupBSize(),
                        row.getSampleSize().getNotSignedSize()));
            } else {
                b.add(new OverallRow(row.getName(), row.getRandomWeight(),
                        row.getPressEffectSize().getEffectSize(),
                        row.getPressEffectSize().getStandardError(),
                        row.getPressEffectSize().getVariance(),
                        row.getPressEffectSize().getLowerLimit(),
                        row.getPressEffectSize().getUpperLimit(),
                        row.getPressEffectSize().getZValue(),
                        row.getPressEffectSize().getPValue(),
                        row.getSampleSize().getSampleSize(),
                        row.getSampleSize().getGroupASize(),
                        row.getSampleSize().getGroupBSize(),
                        row.getSampleSize().getNotSignedSize()));
            }
        }
        // The block is appended once, after all rows are in, so the plot always gets exactly one
        // block from this constructor.
        plotInputData.getBlocchiRighe().add(b);
        setUp(effectSizeType);
    }

    /**
     * Builds one block per analysis in the list. Each block holds the analysis's data rows as
     * DataEntryRow entries with fixed or random weights, followed by the matching fixed or random
     * overall row. For example, two analyses of three studies each give two blocks of four rows.
     */
    public ForestPlotInputWrapper(FixedAndRandomAnalysisList fixedAndRandomAnalyses, boolean fixed, String effectSizeType, MyNumberFormatter myNumberFormatter) throws ScaleDataInputErrorException {
        this.myNumberFormatter = myNumberFormatter;
        for (FixedAndRandomAnalysis fixedAndRandom : fixedAndRandomAnalyses) {
            BloccoDiRighe b = new BloccoDiRighe();
            for (AnalysisDataBean row : fixedAndRandom.getDatarows()) {
                if (fixed) {
                    b.add(new DataEntryRow(row.getName(), row.getFixedWeight(),
                            row.getPressEffectSize().getEffectSize(),
                            row.getPressEffectSize().getStandardError(),
                            row.getPressEffectSize().getVariance(),
                            row.getPressEffectSize().getLowerLimit(),
                            row.getPressEffectSize().getUpperLimit(),
                            row.getPressEffectSize().getZValue(),
                            row.getPressEffectSize().getPValue(),
                            row.getSampleSize().getSampleSize(),
                            row.getSampleSize().getGroupASize(),
                            row.getSampleSize().getGroupBSize(),
                            row.getSampleSize().getNotSignedSize()));
                } else {
                    b.add(new DataEntryRow(row.getName(), row.getRandomWeight(),
                            row.getPressEffectSize().getEffectSize(),
                            row.getPressEffectSize().getStandardError(),
                            row.getPressEffectSize().getVariance(),
                            row.getPressEffectSize().getLowerLimit(),
                            row.getPressEffectSize().getUpperLimit(),
                            row.getPressEffectSize().getZValue(),
                            row.getPressEffectSize().getPValue(),
                            row.getSampleSize().getSampleSize(),
                            row.getSampleSize().getGroupASize(),
                            row.getSampleSize().getGroupBSize(),
                            row.getSampleSize().getNotSignedSize()));
                }
            }
            // The overall row closes the block and is given 100.0 as its weight rather than a
            // weight read from the analysis.
            if (fixed) {
                b.add(new OverallRow(fixedAndRandom.getFixedOverall().getName(), 100.0,
                        fixedAndRandom.getFixedOverall().getPressEffectSize().getEffectSize(),
                        fixedAndRandom.getFixedOverall().getPressEffectSize().getStandardError(),
                        fixedAndRandom.getFixedOverall().getPressEffectSize().getVariance(),
                        fixedAndRandom.getFixedOverall().getPressEffectSize().getLowerLimit(),
                        fixedAndRandom.getFixedOverall().getPressEffectSize().getUpperLimit(),
                        fixedAndRandom.getFixedOverall().getPressEffectSize().getZValue(),
                        fixedAndRandom.getFixedOverall().getPressEffectSize().getPValue(),
                        fixedAndRandom.getFixedOverall().getSampleSize().getSampleSize(),
                        fixedAndRandom.getFixedOverall().getSampleSize().getGroupASize(),
                        fixedAndRandom.getFixedOverall().getSampleSize().getGroupBSize(),
                        fixedAndRandom.getFixedOverall().getSampleSize().getNotSignedSize()));
            } else {
                b.add(new OverallRow(fixedAndRandom.getRandomOverall().getName(), 100.0,
                        fixedAndRandom.getRandomOverall().getPressEffectSize().getEffectSize(),
                        fixedAndRandom.getRandomOverall().getPressEffectSize().getStandardError(),
                        fixedAndRandom.getRandomOverall().getPressEffectSize().getVariance(),
                        fixedAndRandom.getRandomOverall().getPressEffectSize().getLowerLimit(),
                        fixedAndRandom.getRandomOverall().getPressEffectSize().getUpperLimit(),
                        fixedAndRandom.getRandomOverall().getPressEffectSize().getZValue(),
                        fixedAndRandom.getRandomOverall().getPressEffectSize().getPValue(),
                        fixedAndRandom.getRandomOverall().getSampleSize().getSampleSize(),
                        fixedAndRandom.getRandomOverall().getSampleSize().getGroupASize(),
                        fixedAndRandom.getRandomOverall().getSampleSize().getGroupBSize(),
                        fixedAndRandom.getRandomOverall().getSampleSize().getNotSignedSize()));
            }
            plotInputData.getBlocchiRighe().add(b);
            // setUp runs after each block is appended, so it runs twice for two analyses. With an
            // empty list it never runs, and iScale stays null.
            setUp(effectSizeType);
        }
    }

    /**
     * Uses the same block layout as the list constructor, but for one analysis. It adds exactly
     * one block: the data rows, then one overall row with weight 100.0.
     */
    public ForestPlotInputWrapper(FixedAndRandomAnalysis fixedAndRandom, boolean fixed, String effectSizeType, MyNumberFormatter myNumberFormatter) throws ScaleDataInputErrorException {
        this.myNumberFormatter = myNumberFormatter;
        BloccoDiRighe b = new BloccoDiRighe();
        for (AnalysisDataBean row : fixedAndRandom.getDatarows()) {
            if (fixed) {
                b.add(new DataEntryRow(row.getName(), row.getFixedWeight(),
                        row.getPressEffectSize().getEffectSize(),
                        row.getPressEffectSize().getStandardError(),
                        row.getPressEffectSize().getVariance(),
                        row.getPressEffectSize().getLowerLimit(),
                        row.getPressEffectSize().getUpperLimit(),
                        row.getPressEffectSize().getZValue(),
                        row.getPressEffectSize().getPValue(),
                        row.getSampleSize().getSampleSize(),
                        row.getSampleSize().getGroupASize(),
                        row.getSampleSize().getGroupBSize(),
                        row.getSampleSize().getNotSignedSize()));
            } else {
                b.add(new DataEntryRow(row.getName(), row.getRandomWeight(),
                        row.getPressEffectSize().getEffectSize(),
                        row.getPressEffectSize().getStandardError(),
                        row.getPressEffectSize().getVariance(),
                        row.getPressEffectSize().getLowerLimit(),
                        row.getPressEffectSize().getUpperLimit(),
                        row.getPressEffectSize().getZValue(),
                        row.getPressEffectSize().getPValue(),
                        row.getSampleSize().getSampleSize(),
                        row.getSampleSize().getGroupASize(),
                        row.getSampleSize().getGroupBSize(),
                        row.getSampleSize().getNotSignedSize()));
            }
        }
        if (fixed) {
            b.add(new OverallRow(fixedAndRandom.getFixedOverall().getName(), 100.0,
                    fixedAndRandom.getFixedOverall().getPressEffectSize().getEffectSize(),
                    fixedAndRandom.getFixedOverall().getPressEffectSize().getStandardError(),
                    fixedAndRandom.getFixedOverall().getPressEffectSize().getVariance(),
                    fixedAndRandom.getFixedOverall().getPressEffectSize().getLowerLimit(),
                    fixedAndRandom.getFixedOverall().getPressEffectSize().getUpperLimit(),
                    fixedAndRandom.getFixedOverall().getPressEffectSize().getZValue(),
                    fixedAndRandom.getFixedOverall().getPressEffectSize().getPValue(),
                    fixedAndRandom.getFixedOverall().getSampleSize().getSampleSize(),
                    fixedAndRandom.getFixedOverall().getSampleSize().getGroupASize(),
                    fixedAndRandom.getFixedOverall().getSampleSize().getGroupBSize(),
                    fixedAndRandom.getFixedOverall().getSampleSize().getNotSignedSize()));
        } else {
            b.add(new OverallRow(fixedAndRandom.getRandomOverall().getName(), 100.0,
                    fixedAndRandom.getRandomOverall().getPressEffectSize().getEffectSize(),
                    fixedAndRandom.getRandomOverall().getPressEffectSize().getStandardError(),
                    fixedAndRandom.getRandomOverall().getPressEffectSize().getVariance(),
                    fixedAndRandom.getRandomOverall().getPressEffectSize().getLowerLimit(),
                    fixedAndRandom.getRandomOverall().getPressEffectSize().getUpperLimit(),
                    fixedAndRandom.getRandomOverall().getPressEffectSize().getZValue(),
                    fixedAndRandom.getRandomOverall().getPressEffectSize().getPValue(),
                    fixedAndRandom.getRandomOverall().getSampleSize().getSampleSize(),
                    fixedAndRandom.getRandomOverall().getSampleSize().getGroupASize(),
                    fixedAndRandom.getRandomOverall().getSampleSize().getGroupBSize(),
                    fixedAndRandom.getRandomOverall().getSampleSize().getNotSignedSize()));
        }
        plotInputData.getBlocchiRighe().add(b);
        setUp(effectSizeType);
    }

    /**
     * Takes the fixed row list with fixed weights, or the random row list with random weights.
     * Each entry is added as an OverallRow in a single block, with no DataEntryRow entries.
     */
    public ForestPlotInputWrapper(OneStudyRemoveAnalysis osrAnalysis, boolean fixed, String effectSizeType, MyNumberFormatter myNumberFormatter) throws ScaleDataInputErrorException {
        this.myNumberFormatter = myNumberFormatter;
        BloccoDiRighe b = new BloccoDiRighe();
        if (fixed) {
            for (AnalysisDataBean row : osrAnalysis.getFixedRows()) {
                b.add(new OverallRow(row.getName(), row.getFixedWeight(),
                        row.getPressEffectSize().getEffectSize(),
                        row.getPressEffectSize().getStandardError(),
                        row.getPressEffectSize().getVariance(),
                        row.getPressEffectSize().getLowerLimit(),
                        row.getPressEffectSize().getUpperLimit(),
                        row.getPressEffectSize().getZValue(),
                        row.getPressEffectSize().getPValue(),
                        row.getSampleSize().getSampleSize(),
                        row.getSampleSize().getGroupASize(),
                        row.getSampleSize().getGroupBSize(),
                        row.getSampleSize().getNotSignedSize()));
            }
        } else {
            for (AnalysisDataBean row : osrAnalysis.getRandomRows()) {
                b.add(new OverallRow(row.getName(), row.getRandomWeight(),
                        row.getPressEffectSize().getEffectSize(),
                        row.getPressEffectSize().getStandardError(),
                        row.getPressEffectSize().getVariance(),
                        row.getPressEffectSize().getLowerLimit(),
                        row.getPressEffectSize().getUpperLimit(),
                        row.getPressEffectSize().getZValue(),
                        row.getPressEffectSize().getPValue(),
                        row.getSampleSize().getSampleSize(),
                        row.getSampleSize().getGroupASize(),
                        row.getSampleSize().getGroupBSize(),
                        row.getSampleSize().getNotSignedSize()));
            }
        }
        plotInputData.getBlocchiRighe().add(b);
        setUp(effectSizeType);
    }

    /**
     * Order matters here. The zero line and columns are set before plotInputData.setUp runs, and
     * the scale is built afterwards from the prepared data. If the type's preferred scale equals
     * the bundle's log scale name, the result is a LogScale over this plot data.
     */
    private void setUp(String effectSizeType) throws ScaleDataInputErrorException {
        plotInputData.setZeroLineValue(ESVTools.getNullValue(effectSizeType));
        plotInputData.setColonne(ColoumnDescripotrsFactory.generateStandardMetaAnalisyDescriptors(myNumberFormatter));
        plotInputData.setUp();
        String preferrredScale = ESVTools.getPreferrredScale(effectSizeType);
        // The preferred name is compared with IScale's localized bundle strings, so it must use
        // exactly the same text as those entries to match.
        if (preferrredScale.equals(NbBundle.getMessage(IScale.class, "scale.linear.name"))) {
            setIScale(new LinearScale(getPlotInputData()));
        } else if (preferrredScale.equals(NbBundle.getMessage(IScale.class, "scale.log.name"))) {
            setIScale(new LogScale(getPlotInputData()));
        } else if (preferrredScale.equals(NbBundle.getMessage(IScale.class, "scale.fisher.name"))) {
            setIScale(new FisherScale(getPlotInputData()));
        } else {
            // A name that matches none of the three falls back to linear, the same result as an
            // explicit linear match.
            setIScale(new LinearScale(getPlotInputData()));
        }
    }

}
