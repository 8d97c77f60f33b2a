/*
 * Matched-groups variant of the two-risk effect size. ABinaryMLCTwoRiskES computes from the group
 * event and non-event counts and the correlation, while this class provides the subcategory and
 * name.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public class BinaryMatchedTwoRiskES extends ABinaryMLCTwoRiskES implements IEffectSizeValue, Serializable {

    public BinaryMatchedTwoRiskES(double confidenceInterval, int groupAEvent, int groupANonEvent, int groupBEvent, int groupBNonEvent, double correlation) {
        super(confidenceInterval, groupAEvent, groupANonEvent, groupBEvent, groupBNonEvent, correlation);
    }

    public BinaryMatchedTwoRiskES() {
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryMatchedGroupsCategory");
    }

    @Override
    public String getName() {
        // BinaryLongitudinalTwoRiskES reads this same key through this class, so editing the
        // bundle entry renames both.
        return NbBundle.getMessage(BinaryMatchedTwoRiskES.class, "BinaryTwoRiskES.name");
    }
}
