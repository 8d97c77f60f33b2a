/*
 * Crossover variant of the paired 2x2 table format: all counts, totals and the correlation are
 * worked out by the ABinaryMLC2x2StandardES constructor, and this class only adds the crossover
 * subcategory label and its display name from the resource bundles.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryCrossover2x2StandardES extends ABinaryMLC2x2StandardES implements IEffectSizeValue, Serializable {

    public BinaryCrossover2x2StandardES(double confidenceInterval, int eventAeventB, int eventAnonEventB, int nonEventAeventB, int nonEventAnonEventB) {
        super(confidenceInterval, eventAeventB, eventAnonEventB, nonEventAeventB, nonEventAnonEventB);
    }

    public BinaryCrossover2x2StandardES() {
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryCrossoverGroupsCategory");
    }

    @Override
    public String getName() {
        // The name key is read from the bundle of this class's own package.
        return NbBundle.getMessage(BinaryCrossover2x2StandardES.class, "Binary2x2StandardES.name");
    }
}
