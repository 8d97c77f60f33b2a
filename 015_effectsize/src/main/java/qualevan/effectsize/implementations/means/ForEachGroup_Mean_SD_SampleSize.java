/*
 * Computes Cohen's d and a raw mean difference for two independent groups measured once, from each
 * group's mean, standard deviation and size. The sizes are stored both in this class's fields and
 * in the MeanSampleSizeValueImpl given to the superclass, and elaborateOwnEffectSize reads only
 * the fields. Both results are built in that one method, with the same effectDirection and
 * confidence level. Null inputs throw NullPointerException when unboxed.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsOneTime;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

public class ForEachGroup_Mean_SD_SampleSize extends AMeansIndipendentGroupsOneTime implements IEffectSizeValue,Serializable {

     //<editor-fold defaultstate="collapsed" desc="manual variables">
    private Double meanA;
    private Double standardDeviationA;
    /**
     * The calculation reads these fields, not the superclass sample-size object, so a setter
     * changes the result but not what getISampleSizeValue() reports.
     */
    private Integer sampleSizeA;

    private Double meanB;
    private Double standardDeviationB;
    private Integer sampleSizeB;

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ForEachGroup_Mean_SD_SampleSize(double confidenceInterval, int effectDirection, Double meanA, Double standardDeviationA, Integer sampleSizeA, Double meanB, Double standardDeviationB, Integer sampleSizeB) {
        // The same two sizes are also wrapped for the superclass, so the two copies match only
        // until a setter runs.
        super(confidenceInterval, effectDirection,new MeanSampleSizeValueImpl(sampleSizeA, sampleSizeB));
        this.meanA = meanA;
        this.standardDeviationA = standardDeviationA;
        this.sampleSizeA = sampleSizeA;
        this.meanB = meanB;
        this.standardDeviationB = standardDeviationB;
        this.sampleSizeB = sampleSizeB;
    }

    //</editor-fold>

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }
    
    /**
     * Leaves all inputs null; every mean, SD and size must be set before calculating.
     */
    public ForEachGroup_Mean_SD_SampleSize() {
    }

    

    /**
     * @return the meanA
     */
    public Double getMeanA() {
        return meanA;
    }

    /**
     * @return the meanB
     */
    public Double getMeanB() {
        return meanB;
    }

    /**
     * @return the sampleSizeA
     */
    public Integer getSampleSizeA() {
        return sampleSizeA;
    }

    /**
     * @return the sampleSizeB
     */
    public Integer getSampleSizeB() {
        return sampleSizeB;
    }

  
    /**
     * @return the standardDeviationA
     */
    public Double getStandardDeviationA() {
        return standardDeviationA;
    }

    /**
     * @return the standardDeviationB
     */
    public Double getStandardDeviationB() {
        return standardDeviationB;
    }

    /**
     * @param meanA the meanA to set
     */
    public void setMeanA(Double meanA) {
        this.meanA = meanA;
    }

    /**
     * @param meanB the meanB to set
     */
    public void setMeanB(Double meanB) {
        this.meanB = meanB;
    }

    /**
     * @param sampleSizeA the sampleSizeA to set
     */
    public void setSampleSizeA(Integer sampleSizeA) {
        this.sampleSizeA = sampleSizeA;
    }

    /**
     * @param sampleSizeB the sampleSizeB to set
     */
    public void setSampleSizeB(Integer sampleSizeB) {
        this.sampleSizeB = sampleSizeB;
    }

    

    /**
     * @param standardDeviationA the standardDeviationA to set
     */
    public void setStandardDeviationA(Double standardDeviationA) {
        this.standardDeviationA = standardDeviationA;
    }

    /**
     * @param standardDeviationB the standardDeviationB to set
     */
    public void setStandardDeviationB(Double standardDeviationB) {
        this.standardDeviationB = standardDeviationB;
    }

    @Override
    protected void elaborateOwnEffectSize() {
        
        // A new results object on each run.
        setCohensDEffectSizeResults(new CohensDEffectSizeResults());
        // d = (meanA − meanB) / pooled SD with n−1 weights; e.g. means 12 and 10, SDs 4 and 4,
        // sizes 10 and 10 give sqrt((144+144)/18) = 4 and d = 0.5.
        this.getCohensDEffectSizeResults().setEffectSize((meanA-meanB)/Math.sqrt( ((sampleSizeA-1)*standardDeviationA*standardDeviationA+(sampleSizeB-1)*standardDeviationB*standardDeviationB)/(sampleSizeA+sampleSizeB-2)), this.effectDirection );
        // Variance is (nA+nB)/(nA·nB) + d²/(2(nA+nB)); the 1.0 factor makes the first term
        // floating-point, and the example gives 0.2 + 0.25/40 = 0.20625.
        this.getCohensDEffectSizeResults().setVariance((1.0*(sampleSizeA+sampleSizeB)/(sampleSizeA*sampleSizeB)+(this.getCohensDEffectSizeResults().getEffectSize()*this.getCohensDEffectSizeResults().getEffectSize())/((sampleSizeA+sampleSizeB)*2)));
        this.getCohensDEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
        
        
        this.setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        // Raw difference is built here rather than in a conversion step, with the same
        // effectDirection as d.
        this.getRowDifferenceInMeansEffectSizeResults().setEffectSize(this.meanA-this.meanB, this.effectDirection);
        // Unpooled variance sdA²/nA + sdB²/nB; the example gives 1.6 + 1.6 = 3.2.
        this.getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(this.standardDeviationA, 2)/sampleSizeA+Math.pow(this.standardDeviationB, 2)/sampleSizeB);
        this.getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
    }

    
    
    @Override
    public String getName() {
        // Shares its label key with the longitudinal SD-based variant.
        return NbBundle.getMessage(DirectESCohenD.class, "Mean_SD_SampleSize_foreachgroup");
    }

}
