/*
 * Chi-square format for independent groups given only one overall sample size. It builds on the
 * per-group chi-square class through its overall-sample-size constructor, which performs all the
 * computation, and it changes only the display name.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryIndipendentGroupsProspective_ChiSquare extends BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup implements IEffectSizeValue, Serializable {

    public BinaryIndipendentGroupsProspective_ChiSquare(int effectDirection, double confidenceInterval, double chiSqure, Integer globalSampleSize) {
        // The parent stores the statistic in its own field, which is the one its effect size
        // computation reads.
        super(effectDirection, confidenceInterval, chiSqure, globalSampleSize);
        // Kept in this class's own private field as well; it is separate from the parent's field
        // of the same name.
        this.chiSqure = chiSqure;
    }

    public BinaryIndipendentGroupsProspective_ChiSquare() {
    }
    private double chiSqure;

    @Override
    public String getName() {
        return NbBundle.getMessage(BinaryIndipendentGroupsProspective_ChiSquare.class, "Chi_Square_Sample_size_igp");
    }
}
