/*
 * Longitudinal variant of the two-risk effect size. ABinaryMLCTwoRiskES computes from the event
 * and non-event counts of groups A and B plus a correlation, and this class supplies the
 * longitudinal subcategory.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public class BinaryLongitudinalTwoRiskES extends ABinaryMLCTwoRiskES implements IEffectSizeValue, Serializable {

    public BinaryLongitudinalTwoRiskES(double confidenceInterval, int groupAEvent, int groupANonEvent, int groupBEvent, int groupBNonEvent, double correlation) {
        super(confidenceInterval, groupAEvent, groupANonEvent, groupBEvent, groupBNonEvent, correlation);
    }

    public BinaryLongitudinalTwoRiskES() {
    }
    
    

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryLongitudinalCategory");
    }

    @Override
    public String getName() {
        // Takes its name from the BinaryMatchedTwoRiskES bundle key, so it displays the same name
        // as the matched variant.
        return NbBundle.getMessage(BinaryMatchedTwoRiskES.class, "BinaryTwoRiskES.name");
    }
    
    
    
}
