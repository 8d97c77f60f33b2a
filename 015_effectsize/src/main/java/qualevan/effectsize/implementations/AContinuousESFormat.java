/*
 * Base for effect sizes from continuous data, with Cohen's d as the starting point from which
 * fillAllConversions derives binary, correlation and Hedges' g results. It also holds the two
 * standardization choices for mean differences with their display labels. Its correlation between
 * measures defaults to 0.5 unless the four-argument constructor supplies one.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

public abstract class AContinuousESFormat extends AbstractEffectSizeValue {

    /**
     * Indexes for standardization of Differences in means
     */
    public static int standardizedByPost_standard_deviation = 0;
    public static int standardizedByChange_score_standard_deviation = 1;

    /**
     * Label order matches the indexes above: position 0 is post standard deviation, position 1 is
     * change score standard deviation.
     */
    final public static String[] standardizeByLabels = {org.openide.util.NbBundle.getMessage(AContinuousESFormat.class, "Post_standard_deviation"),
        org.openide.util.NbBundle.getMessage(AContinuousESFormat.class, "Change_score_standard_deviation")};

    /**
     * An utility method to get standardization index from String label
     */
    public static int getStandardizeByLabel(String label) {
        // Returns the index of an equal label. Unknown labels fall back to 0, and a null label
        // throws because equals is called on it.
        for (int i = 0; i < standardizeByLabels.length; i++) {
            if (label.equals(standardizeByLabels[i])) {
                return i;
            }
        }
        return 0;
    }

    public AContinuousESFormat() {

    }

    public AContinuousESFormat(double confidenceInterval, int effectDirection, ISampleSizeValue iSampleSizeValue, double correlation) {

        super(confidenceInterval, effectDirection, iSampleSizeValue);
        this.correlation = correlation;
    }

    public AContinuousESFormat(double confidenceInterval, int effectDirection, ISampleSizeValue iSampleSizeValue) {

        super(confidenceInterval, effectDirection, iSampleSizeValue);
    }

    @Override
    protected void fillAllConversions() {
        assert getCohensDEffectSizeResults() != null : org.openide.util.NbBundle.getMessage(AContinuousESFormat.class, "assert.choensDnotImplemented", this.getClass().getName());
        // Cohen's d must be set before this runs; Hedges' g uses sample size minus 1.
        convertFromChoensToBynaryData();
        convertFromChoensToCorrelations();
        convertFromChoensToHedgesG(iSampleSizeValue.getSampleSize()-1);

    }

    public String getEffectSizeValueCategory() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "meanCategory");
    }

  

    @Override
    public String getCalculationEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    public String getConversionEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "hedgessGLabel");
    }

    /**
     * Read when each instance is created, so changing it affects only instances built afterwards.
     */
    public static double standardCorrelationValueForMeans = 0.5;

    /**
     * The initializer runs before the constructor body, so the four-argument constructor's value
     * replaces this default.
     */
    private double correlation = standardCorrelationValueForMeans;

    public double getCorrelation() {
        return correlation;
    }

    public void setCorrelation(double correlation) {
        this.correlation = correlation;
    }

}
