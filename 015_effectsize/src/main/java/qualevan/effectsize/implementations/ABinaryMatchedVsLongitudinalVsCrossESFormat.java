/*
 * Computes the odds ratio for paired or repeated binary data from four cell counts and a
 * correlation between the measurements. The constructor keeps the raw counts and copies them into
 * varA-varD, adding 0.5 to each copy when any count is zero. It then sets n to half their total.
 * elaborateOwnEffectSize builds the odds ratio and a log variance reduced by a correlation term.
 * fillAllConversions then derives Cohen's d, correlations and Hedges' g from that log odds ratio.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsize.api.BinaryMatchedSampleSizeValueImpl;
import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.LogOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OddsRatioEffectSizeResults;

public abstract class ABinaryMatchedVsLongitudinalVsCrossESFormat extends AbstractEffectSizeValue {

    /**
     * Raw counts as given; these setters change only the counts, not varA-varD or n.
     */
    protected int eventA;
    protected int eventB;
    protected int nonEventA;
    protected int nonEventB;
    /**
     * tabella metodo corretto - log odds ratio simulazioni
     */
    protected double varA, varB, varC, varD;
    /**
     * Scales the term subtracted from the log variance; a new value takes effect at the next
     * elaborateOwnEffectSize.
     */
    protected double correlation;
    protected double n;

    public ABinaryMatchedVsLongitudinalVsCrossESFormat() {
    }

    public ABinaryMatchedVsLongitudinalVsCrossESFormat(double confidenceInterval, int groupAEvent, int groupANonEvent, int groupBEvent, int groupBNonEvent, double correlation) {
        // Effect direction is fixed at 1, and the sample-size value receives the total of all four
        // cells.
        super(confidenceInterval, 1, new BinaryMatchedSampleSizeValueImpl(groupAEvent + groupANonEvent + groupBEvent + groupBNonEvent));
        this.varA = groupAEvent;
        this.varB = groupANonEvent;
        this.varC = groupBEvent;
        this.varD = groupBNonEvent;
        eventA = groupAEvent;
        eventB = groupBEvent;
        nonEventA = groupANonEvent;
        nonEventB = groupBNonEvent;
//se le tabelle presentano uno zero al loro interno e' di base applicata una correzione
        if (varA == 0.0 || varB == 0.0 || varC == 0.0 || varD == 0.0) {
            // The raw counts stay unchanged here; only the var copies are shifted.
            zeroAdded = true;
            varA += 0.5;
            varB += 0.5;
            varC += 0.5;
            varD += 0.5;
        }
        // n is half the corrected total: 10, 5, 8, 7 give 15, while 0, 5, 8, 7 become 0.5, 5.5,
        // 8.5, 7.5 and give 11.
        n = (1.0*varA + varB + varC + varD) / 2.0;
        this.correlation = correlation;

    }

    public double getCorrelation() {
        return correlation;
    }

    public void setCorrelation(double correlation) {
        this.correlation = correlation;
    }

    public int getEventA() {
        return eventA;
    }

    public void setEventA(int eventA) {
        this.eventA = eventA;
    }

    public int getEventB() {
        return eventB;
    }

    public void setEventB(int eventB) {
        this.eventB = eventB;
    }

    public int getNonEventA() {
        return nonEventA;
    }

    public void setNonEventA(int nonEventA) {
        this.nonEventA = nonEventA;
    }

    public int getNonEventB() {
        return nonEventB;
    }

    public void setNonEventB(int nonEventB) {
        this.nonEventB = nonEventB;
    }

    public double getN() {
        return n;
    }

    public void setN(double n) {
        this.n = n;
    }

    /**
     * Field initializers run before the constructor body whatever their place in the class, so the
     * true set there is kept.
     */
    protected boolean zeroAdded = false;

    public double getVarA() {
        return varA;
    }

    public void setVarA(double varA) {
        this.varA = varA;
    }

    public double getVarB() {
        return varB;
    }

    public void setVarB(double varB) {
        this.varB = varB;
    }

    public double getVarC() {
        return varC;
    }

    public void setVarC(double varC) {
        this.varC = varC;
    }

    public double getVarD() {
        return varD;
    }

    public void setVarD(double varD) {
        this.varD = varD;
    }

    public boolean isZeroAdded() {
        return zeroAdded;
    }

    public void setZeroAdded(boolean zeroAdded) {
        this.zeroAdded = zeroAdded;
    }

    @Override
    protected void fillAllConversions() {
        // Needs elaborateOwnEffectSize to have set the log odds ratio first; Hedges' g here uses
        // sample size minus 2.
        assert getLogOddsRatioEffectSizeResults() != null : "ASSERT ERROR: " + this.getClass().getName() + " doesn't implement Log Odds Ratio effect size";
        setCohensDEffectSizeResults(ESRConversions.fromLogOddsRatioToChoenD(getLogOddsRatioEffectSizeResults(), confidenceInterval));
        convertFromChoensToCorrelations();
        convertFromChoensToHedgesG(iSampleSizeValue.getSampleSize()-2);

    }

    @Override
    protected void elaborateOwnEffectSize() {
        setOddsRatioEffectSizeResults(new OddsRatioEffectSizeResults());
        // Odds ratio A*D/(B*C), computed on the corrected copies.
        getOddsRatioEffectSizeResults().setEffectSize((1.0 * getVarA() * getVarD()) / (getVarB() * getVarC()));
        setLogOddsRatioEffectSizeResults(new LogOddsRatioEffectSizeResults());
        getLogOddsRatioEffectSizeResults().setEffectSize(Math.log(getOddsRatioEffectSizeResults().getEffectSize()));

        // j = 2n*r/sqrt(ABCD) is subtracted from the usual sum of reciprocals. Example: 10, 5, 8,
        // 7 with r=0.5 and n=15 give j≈15/52.92≈0.283 and a variance of about 0.568-0.283≈0.284.
        double j = 2.0 * n * correlation / Math.sqrt(varA * varB * varC * varD);
        getLogOddsRatioEffectSizeResults().setVariance(1.0 / getVarA() + 1.0 / getVarB() + 1.0 / getVarC() + 1.0 / getVarD() - j);
        // Interval and p-value come from the log scale, and the limits are exponentiated back for
        // the odds ratio.
        getLogOddsRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);
        getOddsRatioEffectSizeResults().setUpperLimit(Math.exp(getLogOddsRatioEffectSizeResults().getUpperLimit()));
        getOddsRatioEffectSizeResults().setLowerLimit(Math.exp(getLogOddsRatioEffectSizeResults().getLowerLimit()));
        getOddsRatioEffectSizeResults().setPValue(getLogOddsRatioEffectSizeResults().getPValue());
        getOddsRatioEffectSizeResults().setZValue(getLogOddsRatioEffectSizeResults().getZValue());

    }

    /**
     * Returns a fixed English string rather than a resource bundle lookup.
     */
    public String getEffectSizeValueCategory() {
        return "Binary data";

    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel");
    }

    public String getConversionEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel");
    }

  
}
