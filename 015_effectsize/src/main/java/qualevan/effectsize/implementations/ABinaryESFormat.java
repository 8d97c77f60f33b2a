/*
 * Computes binary-outcome effect sizes from a two-by-two table of events and non-events in two
 * groups. The constructor fills cells a, b, c, d and group sizes n1, n2, adding 0.5 to every cell
 * when any cell is zero. elaborateOwnEffectSize then derives the risk ratio, odds ratio and risk
 * difference. fillAllConversions needs the log odds ratio from that step and derives Cohen's d,
 * the Peto odds ratios and the further conversions. Both methods switch the zero correction off
 * and on through resetFor0 and addFor0, so their order and the zeroAdded flag decide which counts
 * each formula sees.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsize.api.BinarySampleSizeValueImpl;
import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.LogOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogPetoOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogRiskRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.PetoOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RiskDifferenceEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RiskRatioEffectSizeResults;

public abstract class ABinaryESFormat extends AbstractEffectSizeValue {

   
 /**
  * True while a, b, c, d and n1, n2 carry the 0.5 correction; fillAllConversions clears it after
  * its last reset.
  */
 private boolean zeroAdded = false;
 /**
  * Working cells are doubles so the 0.5 correction fits: a holds events and b non-events in group
  * A, and c and d hold the same for group B.
  */
 protected double a, b, c, d;
 protected double n1, n2;

    /**
     * Raw integer counts are kept apart from the working cells; their setters do not touch a, b,
     * c, d, n1 or n2.
     */
    private int eventsA;
    private int eventsB;
    private int notEventsA;
    private int notEventsB;

    public ABinaryESFormat() {
        
    }

    /**
     * Non-events are group size minus events, so 3 events out of 10 give 7.
     */
    public ABinaryESFormat(int effectDirection, double confidenceInterval, int eventsA, int eventsB,  int n1, int n2) {
        super(confidenceInterval, effectDirection, new BinarySampleSizeValueImpl(n1, n2));
        this.eventsA=eventsA;
        this.eventsB=eventsB;
        notEventsA=n1-this.eventsA;
        notEventsB=n2-this.eventsB;
        a=eventsA;
        b=n1-a;
        c=eventsB;
        d=n2-c;
        this.n1=n1;
        this.n2=n2;
        //se le tabelle presentano uno zero al loro interno e' di base applicata una correzione
        if(a==0||b==0||c==0||d==0){
            // Example: 0 of 10 and 3 of 10 become a=0.5, b=10.5, c=3.5, d=7.5 and n1=n2=11.
            // Without this, a zero cell sends the logs or the reciprocal variances below to
            // infinity.
            zeroAdded=true;
            addFor0();
        }
    }
  
    /**
     * Each group size rises by 1 because both of its cells gained 0.5. resetFor0 undoes exactly
     * these steps, so the two must stay matched and be called in alternation.
     */
    private void addFor0() {
        a=a+0.5;
        b=b+0.5;
        c=c+0.5;
        d=d+0.5;
        n1=n1+1;
        n2=n2+1;
    }
    private void resetFor0() {
            a=a-0.5;
            b=b-0.5;
            c=c-0.5;
            d=d-0.5;
            n1=n1-1;
            n2=n2-1;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getC() {
        return c;
    }

    public double getD() {
        return d;
    }

    public double getN1() {
        return n1;
    }

    public double getN2() {
        return n2;
    }

    
    public int getEventsA() {
        return eventsA;
    }

    public int getEventsB() {
        return eventsB;
    }

    public void setEventsA(int eventsA) {
        this.eventsA = eventsA;
    }

    public void setEventsB(int eventsB) {
        this.eventsB = eventsB;
    }

    public int getNotEventsA() {
        return notEventsA;
    }

    public void setNotEventsA(int notEventsA) {
        this.notEventsA = notEventsA;
    }

    public int getNotEventsB() {
        return notEventsB;
    }

    public void setNotEventsB(int notEventsB) {
        this.notEventsB = notEventsB;
    }


    
    @Override
    protected void fillAllConversions() {
        // Assertions run only when enabled, so elaborateOwnEffectSize must already have set the
        // log odds ratio. Cohen's d is derived from it while the correction is still applied.
        assert getLogOddsRatioEffectSizeResults()!=null : "ASSERT ERROR: "+this.getClass().getName()+" doesn't implement Log Odds Ratio effect size";
        setCohensDEffectSizeResults(ESRConversions.fromLogOddsRatioToChoenD(getLogOddsRatioEffectSizeResults(), confidenceInterval));
        // The Peto method works on the uncorrected counts, so the correction is removed here.
        if(zeroAdded)
            resetFor0();
        // t is the total, o the observed a, e its expected value from the margins, and v the
        // hypergeometric variance. Example: a=2, b=8, c=4, d=6 gives t=20, e=10*6/20=3 and
        // v=8400/7600≈1.105.
        double t=a+b+c+d;
        double o=a;
        double e=((a+b)*(a+c))/t;
        double v=((a+b)*(c+d)*(a+c)*(b+d))/(Math.pow(t, 2)*(t-1));
        setLogPetoOddsRatioEffectSizeResults(new LogPetoOddsRatioEffectSizeResults());
        // The log Peto odds ratio is (o-e)/v with variance 1/v; in the example (2-3)/1.105≈-0.905.
        getLogPetoOddsRatioEffectSizeResults().setEffectSize((o-e)/v);
        getLogPetoOddsRatioEffectSizeResults().setVariance(1/v);
        getLogPetoOddsRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);
        setPetoOddsRatioEffectSizeResults(new PetoOddsRatioEffectSizeResults());
        // The Peto odds ratio takes the exponential of the log-scale effect and limits and keeps
        // the same p-value.
        getPetoOddsRatioEffectSizeResults().setEffectSize(Math.exp(getLogPetoOddsRatioEffectSizeResults().getEffectSize()));
        getPetoOddsRatioEffectSizeResults().setLowerLimit(Math.exp(getLogPetoOddsRatioEffectSizeResults().getLowerLimit()));
        getPetoOddsRatioEffectSizeResults().setUpperLimit(Math.exp(getLogPetoOddsRatioEffectSizeResults().getUpperLimit()));
        getPetoOddsRatioEffectSizeResults().setPValue(getLogPetoOddsRatioEffectSizeResults().getPValue());
        // The correction comes back so the correlation and Hedges' g conversions see the same
        // corrected table as Cohen's d.
        if(zeroAdded)
            addFor0();
        convertFromChoensToCorrelations();
        convertFromChoensToHedgesG(iSampleSizeValue.getSampleSize()-1);
        // Leaves the cells at their raw values with the flag cleared, so a later call finds no
        // correction to toggle.
        if(zeroAdded){
            resetFor0();
            zeroAdded=false;
        }
        
    }

    @Override
    protected void elaborateOwnEffectSize() {
        setRiskRatioEffectSizeResults(new RiskRatioEffectSizeResults());
        // The risk ratio is (a/n1)/(c/n2) on corrected counts. Its interval and p-value come from
        // the log scale, and the limits are exponentiated back.
        getRiskRatioEffectSizeResults().setEffectSize((1.0*getA()/getN1())/(1.0*getC()/getN2()));
        setLogRiskRatioEffectSizeResults(new LogRiskRatioEffectSizeResults());
        getLogRiskRatioEffectSizeResults().setEffectSize(Math.log(getRiskRatioEffectSizeResults().getEffectSize()));
        // Variance of the log risk ratio is 1/a-1/n1+1/c-1/n2; 5 of 10 and 2 of 10 give
        // 0.2-0.1+0.5-0.1=0.5.
        getLogRiskRatioEffectSizeResults().setVariance(1.0/getA()-1.0/getN1()+1.0/getC()-1.0/getN2());
        getLogRiskRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);
        getRiskRatioEffectSizeResults().setUpperLimit(Math.exp(getLogRiskRatioEffectSizeResults().getUpperLimit()));
        getRiskRatioEffectSizeResults().setLowerLimit(Math.exp(getLogRiskRatioEffectSizeResults().getLowerLimit()));
        getRiskRatioEffectSizeResults().setPValue(getLogRiskRatioEffectSizeResults().getPValue());
        getRiskRatioEffectSizeResults().setZValue(getLogRiskRatioEffectSizeResults().getZValue());
        
        setOddsRatioEffectSizeResults(new OddsRatioEffectSizeResults());
        // The odds ratio a*d/(b*c) uses as its log variance the sum of the four reciprocals and is
        // handled like the risk ratio.
        getOddsRatioEffectSizeResults().setEffectSize((1.0*getA()*getD())/(getB()*getC()));
        setLogOddsRatioEffectSizeResults(new LogOddsRatioEffectSizeResults());
        getLogOddsRatioEffectSizeResults().setEffectSize(Math.log(getOddsRatioEffectSizeResults().getEffectSize()));
        getLogOddsRatioEffectSizeResults().setVariance(1.0/getA()+1.0/getB()+1.0/getC()+1.0/getD());
        getLogOddsRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);
        getOddsRatioEffectSizeResults().setUpperLimit(Math.exp(getLogOddsRatioEffectSizeResults().getUpperLimit()));
        getOddsRatioEffectSizeResults().setLowerLimit(Math.exp(getLogOddsRatioEffectSizeResults().getLowerLimit()));
        getOddsRatioEffectSizeResults().setPValue(getLogOddsRatioEffectSizeResults().getPValue());
        getOddsRatioEffectSizeResults().setZValue(getLogOddsRatioEffectSizeResults().getZValue());
        
        setRiskDifferenceEffectSizeResults(new RiskDifferenceEffectSizeResults());
        // The risk difference point estimate uses raw counts, e.g. 0/10-3/10=-0.3, while its
        // variance below uses the corrected ones.
        if(zeroAdded)
            resetFor0();
        getRiskDifferenceEffectSizeResults().setEffectSize((getA()/getN1())-(getC()/getN2()));
        if(zeroAdded)
            addFor0();
        // Variance is a*b/n1^3 + c*d/n2^3.
        getRiskDifferenceEffectSizeResults().setVariance((1.0*getA()*getB()/Math.pow(getN1(), 3))+(1.0*getC()*getD()/Math.pow(getN2(), 3)));
        getRiskDifferenceEffectSizeResults().calcolateAllVariables(confidenceInterval);
        
    }
      
    /**
     * The category label is read from the resource bundle beside IEffectSizeValue.
     */
    public String getEffectSizeValueCategory(){return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "binaryCategory");}
    
        
    /**
     * Names the log odds ratio as the result the conversions start from.
     */
    public String getConversionEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel");
    }

    
}
