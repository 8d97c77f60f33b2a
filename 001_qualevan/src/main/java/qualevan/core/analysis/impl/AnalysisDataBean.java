/*
 * Holds one row of meta-analysis data: a sample size, an effect size used for calculation, an
 * effect size for display ("press"), fixed and random weights, residuals with p-values, a row key
 * and a moderators table. Which effect size is derived from which depends on the press type label.
 * pressConversion turns a calculation result into the display scale, and calculationAssign picks
 * the matching log-scale or Fisher z result out of an IEffectSizeValue. Most constructors end by
 * setting the raw fixed weight from the calculation variance. The raw random weight needs a
 * between-study variance, so callers fill it later through fillRawRandomWeight. duplicate and
 * copyFrom provide the SpeedyCopy copies.
 */
package qualevan.core.analysis.impl;

import qualevan.analysis.models.AnalysisException;
import qualevan.application.tools.SpeedyCopy;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * This class represents a single row in a data table of an analysis manager.
 */
public class AnalysisDataBean implements SpeedyCopy<AnalysisDataBean> {

    /**
     * Takes both effect sizes as given, with no conversion between them; calculationEffectSize
     * must not be null, because fillRawFixedWeight reads its variance and would throw a
     * NullPointerException.
     */
    public AnalysisDataBean(String name, ISampleSizeValue sampleSize, IEffectSizeResults calculationEffectSize, IEffectSizeResults pressEffectSize, String pressEffectSizeType) {
        this.name = name;
        this.sampleSize = sampleSize;
        this.calculationEffectSize = calculationEffectSize;
        this.pressEffectSize = pressEffectSize;
        this.pressEffectSizeType = pressEffectSizeType;
        fillRawFixedWeight();
    }

    /**
     * Leaves name, effect sizes and sample size null and every weight at 0, so a caller must set
     * the effect sizes (for example through copyFrom) before calling fillRawFixedWeight,
     * pressConversion or toDebugString.
     */
    public AnalysisDataBean() {
    }

    public AnalysisDataBean(String name, ISampleSizeValue sampleSize, IEffectSizeResults calculationEffectSize, String pressEffectSizeType,
                            double confidenceInterval) throws AnalysisException
    {
        // Checked first, because pressConversion and fillRawFixedWeight both dereference the
        // calculation result.
        if (calculationEffectSize == null)
        {
            throw new NullEffectSizeException(name);
        }
        this.name = name;
        this.sampleSize = sampleSize;
        this.calculationEffectSize = calculationEffectSize;
        // The type must be assigned before pressConversion, which calls equals on it; a null type
        // would throw there.
        this.pressEffectSizeType = pressEffectSizeType;
        // The press result is derived from the calculation result before the weight is computed;
        // the weight always uses the calculation variance, never the press one.
        pressConversion(confidenceInterval);
        fillRawFixedWeight();
    }

    /**
     * value must not be null; its getRightResults and calculationAssign can each return null for a
     * type they do not cover, which is why both results are checked afterwards.
     */
    public AnalysisDataBean(String name, String pressEffectSizeType, IEffectSizeValue value) throws NullEffectSizeException
    {
        this.name = name;
        this.pressEffectSizeType = pressEffectSizeType;
        this.sampleSize = value.getISampleSizeValue();
        // For an unrecognised type, calculationAssign copies this press result into the
        // calculation result.
        this.pressEffectSize = value.getRightResults(this.pressEffectSizeType);
        calculationAssign(value);
        // For an unrecognised type both fields hold the same object, so a null press result makes
        // both null.
        if (getCalculationEffectSize() == null || getPressEffectSize() == null)
        {
            throw new NullEffectSizeException(getName());
        }

        fillRawFixedWeight();
    }

    /**
     * Builds the row key from the four branches; subgroup, comparison and outcome entities are
     * looked up by id through the manager's data function, while the timepoint keeps only its id.
     */
    public AnalysisDataBean(String pressEffectSizeType, Study study, Subgroupbranch subgroupbranch, 
                            Comparisonbranch comparisonbranch, Timepointbranch timepointbranch,
                            Outcomebranch outcomebranch, IApplicationManager manager) throws AnalysisException {
        rowKey.setStudy(study);
        rowKey.setSubgroupbranch(subgroupbranch);
        rowKey.setSubgroup(manager.getIDataFunction().getSubgroup(subgroupbranch.getSubgroupId()));
        rowKey.setComparisonbranch(comparisonbranch);
        rowKey.setComparison(manager.getIDataFunction().getComparison(comparisonbranch.getComparisonId()));
        rowKey.setTimepointbranch(timepointbranch);
        rowKey.setTimepoint(timepointbranch.getTimepointId());
        rowKey.setOutcomebranch(outcomebranch);
        rowKey.setOutcome(manager.getIDataFunction().getOutcome(outcomebranch.getOutcomeId()));
        
        // Must follow the key setup, since the name is composed from the key and is then used in
        // the exceptions below.
        elaborateName();

        // The moderators table is built from the same outcome branch that supplies the effect size
        // value.
        moderatorsTable = new ModeratorsTable(outcomebranch, manager);

        // Converts the value stored on the outcome branch; a null result means the branch carries
        // no usable effect size, and the row is rejected with its composed name.
        IEffectSizeValue value = ESVTools.toESV(outcomebranch.getEffectsizevalue());
            if (value == null) {
                throw new NullEffectSizeException(getName());
            }

            this.pressEffectSizeType = pressEffectSizeType;
            this.sampleSize = value.getISampleSizeValue();
            this.pressEffectSize = value.getRightResults(this.pressEffectSizeType);
            calculationAssign(value);
            if (getCalculationEffectSize() == null || getPressEffectSize() == null) {
                throw new NullEffectSizeException(getName());
            }

            fillRawFixedWeight();
    }

    /**
     * Overwrites any name set earlier; call it again after changing the key so the name stays in
     * step with it.
     */
    public final void elaborateName()
    {
        name = rowKey.elaborateName();
    }

    /**
     * Restores a full state without recomputing anything: weights, residuals and p-values are
     * stored exactly as passed, and the moderators table is the passed object itself.
     */
    public AnalysisDataBean(String name, AnalysisDataBeanKey rowKey, ISampleSizeValue sampleSize, IEffectSizeResults calculationEffectSize, IEffectSizeResults pressEffectSize, String pressEffectSizeType, double fixedWeight, double randomWeight, double rawFixedWeight, double rawRandomWeight, double fixedResiduo, double fixedResiduoPValue, double randomResiduo, double randomResiduoPValue, ModeratorsTable moderatorsTable) throws NullEffectSizeException {
        if (calculationEffectSize == null) {
            throw new NullEffectSizeException(name);
        }
        this.rowKey = rowKey;
        this.name = name;
        this.sampleSize = sampleSize;
        this.calculationEffectSize = calculationEffectSize;
        this.pressEffectSize = pressEffectSize;
        this.pressEffectSizeType = pressEffectSizeType;
        this.fixedWeight = fixedWeight;
        this.randomWeight = randomWeight;
        this.rawFixedWeight = rawFixedWeight;
        this.rawRandomWeight = rawRandomWeight;
        this.fixedResiduo = fixedResiduo;
        this.fixedResiduoPValue = fixedResiduoPValue;
        this.randomResiduo = randomResiduo;
        this.randomResiduoPValue = randomResiduoPValue;
        this.moderatorsTable = moderatorsTable;
    }

    /**
     * The key is duplicated into a new object, but the sample size, both effect sizes and the
     * moderators table are passed as the same references. numberOfStudies is set afterwards
     * because the full-state constructor has no parameter for it. Returns null when the
     * calculation effect size is null, after printing the exception.
     */
    @Override
    public AnalysisDataBean duplicate() {
        try {
            AnalysisDataBean analysisDataBean = new AnalysisDataBean(name, rowKey.duplicate(), sampleSize, calculationEffectSize, pressEffectSize, pressEffectSizeType, fixedWeight, randomWeight, rawFixedWeight, rawRandomWeight, fixedResiduo, fixedResiduoPValue, randomResiduo, randomResiduoPValue, moderatorsTable);

            analysisDataBean.setNumberOfStudies(this.numberOfStudies);
            
            return analysisDataBean;
        } catch (NullEffectSizeException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    /**
     * Unlike duplicate, this calls duplicate on the sample size and both effect sizes, so each
     * must be non-null on obj. moderatorsTable and numberOfStudies keep this object's own values.
     */
    @Override
    public void copyFrom(AnalysisDataBean obj) {
        this.rowKey = obj.getRowKey().duplicate();
        this.name = obj.name;
        this.sampleSize = (ISampleSizeValue) obj.sampleSize.duplicate();
        this.calculationEffectSize = (IEffectSizeResults) obj.calculationEffectSize.duplicate();
        this.pressEffectSize = (IEffectSizeResults) obj.pressEffectSize.duplicate();
        this.pressEffectSizeType = obj.pressEffectSizeType;
        this.fixedWeight = obj.fixedWeight;
        this.randomWeight = obj.randomWeight;
        this.rawFixedWeight = obj.rawFixedWeight;
        this.rawRandomWeight = obj.rawRandomWeight;
        this.fixedResiduo = obj.fixedResiduo;
        this.fixedResiduoPValue = obj.fixedResiduoPValue;
        this.randomResiduo = obj.randomResiduo;
        this.randomResiduoPValue = obj.randomResiduoPValue;
    }

    /**
     * Inverse-variance weight: for example a variance of 0.04 gives 1 / 0.04 = 25. A variance of 0
     * gives Infinity through double division, not an exception.
     */
    public final void fillRawFixedWeight() {
        setRawFixedWeight(1 / getCalculationEffectSize().getVariance());
    }

    /**
     * Adds the between-study variance before inverting: a variance of 0.04 with tSquare 0.01 gives
     * 1 / 0.05 = 20, always lower than the raw fixed weight when tSquare is positive.
     */
    public final void fillRawRandomWeight(double tSquare) {
        setRawRandomWeight(1 / (getCalculationEffectSize().getVariance() + tSquare));
    }

    public final String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ISampleSizeValue getSampleSize() {
        return sampleSize;
    }

    public void setSampleSize(ISampleSizeValue sampleSize) {
        this.sampleSize = sampleSize;
    }

    public final IEffectSizeResults getCalculationEffectSize() {
        return calculationEffectSize;
    }

    public void setCalculationEffectSize(IEffectSizeResults calculationEffectSize) {
        this.calculationEffectSize = calculationEffectSize;
    }

    public final IEffectSizeResults getPressEffectSize() {
        return pressEffectSize;
    }

    public void setPressEffectSize(IEffectSizeResults pressEffectSize) {
        this.pressEffectSize = pressEffectSize;
    }

    public String getPressEffectSizeType() {
        return pressEffectSizeType;
    }

    public void setPressEffectSizeType(String pressEffectSizeType) {
        this.pressEffectSizeType = pressEffectSizeType;
    }

    /**
     * fixedWeight and randomWeight are only stored here; nothing in this class derives them from
     * the raw weights.
     */
    public double getFixedWeight() {
        return fixedWeight;
    }

    public void setFixedWeight(double fixedWeight) {
        this.fixedWeight = fixedWeight;
    }

    public double getRandomWeight() {
        return randomWeight;
    }

    public void setRandomWeight(double randomWeight) {
        this.randomWeight = randomWeight;
    }

    public double getRawFixedWeight() {
        return rawFixedWeight;
    }

    public void setRawFixedWeight(double rawFixedWeight) {
        this.rawFixedWeight = rawFixedWeight;
    }

    public double getRawRandomWeight() {
        return rawRandomWeight;
    }

    public void setRawRandomWeight(double rawRandomWeight) {
        this.rawRandomWeight = rawRandomWeight;
    }

    public double getFixedResiduo() {
        return fixedResiduo;
    }

    public void setFixedResiduo(double fixedResiduo) {
        this.fixedResiduo = fixedResiduo;
    }

    public double getFixedResiduoPValue() {
        return fixedResiduoPValue;
    }

    public void setFixedResiduoPValue(double fixedResiduoPValue) {
        this.fixedResiduoPValue = fixedResiduoPValue;
    }

    public double getRandomResiduo() {
        return randomResiduo;
    }

    public void setRandomResiduo(double randomResiduo) {
        this.randomResiduo = randomResiduo;
    }

    public double getRandomResiduoPValue() {
        return randomResiduoPValue;
    }

    public void setRandomResiduoPValue(double randomResiduoPValue) {
        this.randomResiduoPValue = randomResiduoPValue;
    }

    /**
     * key for identifying the row
     */
    protected AnalysisDataBeanKey rowKey = new AnalysisDataBeanKey();

    /**
     * Returns the live key rather than a copy, so changes to it affect hasTheSameKey and the next
     * elaborateName.
     */
    public AnalysisDataBeanKey getRowKey() {
        return rowKey;
    }

    public void setRowKey(AnalysisDataBeanKey rowKey) {
        this.rowKey = rowKey;
    }

    /**
     * Compares the type with localized labels from the IEffectSizeValue bundle, so the type string
     * must be one of those exact texts. Odds ratio and correlation conversions also receive the
     * confidence interval. Hazard, risk, Peto odds and rate ratios share one log-to-normal
     * conversion, and event rate has its own. Any other type makes the press result the same
     * object as the calculation result.
     */
    public final void pressConversion(double confidenceInterval) {
        if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel"))) {
            setPressEffectSize(ESRConversions.fromLogOddsRatioToOddsRatio(calculationEffectSize, confidenceInterval));
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel"))) {
            setPressEffectSize(ESRConversions.fromFisherZToCorrelation(calculationEffectSize, confidenceInterval));
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel"))) {
            setPressEffectSize(ESRConversions.convertFromLogToNormal(calculationEffectSize));
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel"))) {
            setPressEffectSize(ESRConversions.convertFromLogToNormal(calculationEffectSize));
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel"))) {
            setPressEffectSize(ESRConversions.convertFromLogToNormal(calculationEffectSize));
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel"))) {
            setPressEffectSize(ESRConversions.convertFromLogToNormal(calculationEffectSize));
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"))) {
            setPressEffectSize(ESRConversions.convertFromLogRateEventToNormalRateEvent(calculationEffectSize));
        } else {
            setPressEffectSize(getCalculationEffectSize());
        }
    }

    /**
     * Mirrors pressConversion's label chain in the other direction, picking the calculation result
     * that matches the type. For an unrecognised type it reuses the press result, so
     * pressEffectSize must already be set.
     */
    public final void calculationAssign(IEffectSizeValue value) {
        if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel"))) {
            setCalculationEffectSize(value.getLogOddsRatioEffectSizeResults());
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel"))) {
            setCalculationEffectSize(value.getFishersZEffectSizeResults());
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel"))) {
            setCalculationEffectSize(value.getLogHazardRatioEffectSizeResults());
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel"))) {
            setCalculationEffectSize(value.getLogRiskRatioEffectSizeResults());
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel"))) {
            setCalculationEffectSize(value.getLogPetoOddsRatioEffectSizeResults());
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel"))) {
            setCalculationEffectSize(value.getLogRateRatioEffectSizeResults());
        } else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"))) {
            setCalculationEffectSize(value.getOneGroupSummaryLogEventRateEffectSizeResults());
        } else {
            setCalculationEffectSize(getPressEffectSize());
        }
    }

    /**
     * Rows match by key alone; name, effect sizes and weights play no part.
     */
    public boolean hasTheSameKey(AnalysisDataBean row) {
        return getRowKey().isEqual(row.getRowKey());
    }

    //Moderatori
    protected ModeratorsTable moderatorsTable = new ModeratorsTable();

    public ModeratorsTable getModeratorsTable() {
        return moderatorsTable;
    }

    public void setModeratorsTable(ModeratorsTable moderatorsTable) {
        this.moderatorsTable = moderatorsTable;
    }
    
    //Numero di studi
    private int numberOfStudies = 0;

    /**
     * Stays 0 unless set through the setter or carried over by duplicate.
     */
    public int getNumberOfStudies() {
        return numberOfStudies;
    }

    public void setNumberOfStudies(int numberOfStudies) {
        this.numberOfStudies = numberOfStudies;
    }

    /**
     * Dereferences both effect sizes, so it throws if either is null, for example on a row built
     * with the empty constructor.
     */
    public String toDebugString()
    {
        return "+"+" "+this.getName()
               + "\n getRawFixedWeight"+this.getRawFixedWeight()
               + "\n getFixedWeight"+this.getFixedWeight()
               + "\n getRawRandomWeight"+this.getRawRandomWeight()
               + "\n getRandomWeight"+this.getRandomWeight()
               + "\n calculationEffectSize"+this.calculationEffectSize.getEffectSize()
               + "\n calculationEffectSizegetLowerLimit"+this.calculationEffectSize.getLowerLimit()
               + "\n calculationEffectSizegetUpperLimit"+this.calculationEffectSize.getUpperLimit()
               + "\n pressEffectSize"+this.pressEffectSize.getEffectSize()
               + "\n pressEffectSizegetLowerLimit"+this.pressEffectSize.getLowerLimit()
               + "\n pressEffectSizegetUpperLimit"+this.pressEffectSize.getUpperLimit()
               + "\n getRawFixedWeight"+this.getRawFixedWeight();
    }

    protected String name;
    protected ISampleSizeValue sampleSize;
    /**
     * The scale used for weights; for ratio and correlation types it holds the log or Fisher z
     * result.
     */
    protected IEffectSizeResults calculationEffectSize;
    /**
     * The display scale; for unrecognised types it is the same object as calculationEffectSize.
     */
    protected IEffectSizeResults pressEffectSize;
    protected String pressEffectSizeType;
    protected double fixedWeight;
    protected double randomWeight;
    /**
     * Raw weights come from the variance, while the fixed and random weights above are set by
     * callers.
     */
    protected double rawFixedWeight;
    protected double rawRandomWeight;
    /**
     * Residuals and their p-values are only stored and copied here, never computed.
     */
    protected double fixedResiduo;
    protected double fixedResiduoPValue;
    protected double randomResiduo;
    protected double randomResiduoPValue;
    
}
