/*
 * Crossover variant of the two-risk paired format: event and non-event counts for both groups and
 * the correlation go unchanged to ABinaryMLCTwoRiskES, and this class adds the crossover
 * subcategory label and a display name.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryCrossoverTwoRiskES extends ABinaryMLCTwoRiskES implements IEffectSizeValue, Serializable {

    public BinaryCrossoverTwoRiskES(double confidenceInterval, int groupAEvent, int groupANonEvent, int groupBEvent, int groupBNonEvent, double correlation) {
        super(confidenceInterval, groupAEvent, groupANonEvent, groupBEvent, groupBNonEvent, correlation);
    }

    public BinaryCrossoverTwoRiskES() {
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryCrossoverGroupsCategory");
    }

    @Override
    public String getName() {
        // The name key is read from the bundle of this class's own package.
        return NbBundle.getMessage(BinaryCrossoverTwoRiskES.class, "BinaryTwoRiskES.name");
    }
}
