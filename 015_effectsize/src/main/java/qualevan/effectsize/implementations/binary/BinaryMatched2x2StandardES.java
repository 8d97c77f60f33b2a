/*
 * Matched-groups variant of the 2x2 standard effect size. The four paired cell counts go unchanged
 * to ABinaryMLC2x2StandardES, which does the computation, while this class adds the matched-groups
 * subcategory and the display name.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public class BinaryMatched2x2StandardES extends ABinaryMLC2x2StandardES implements IEffectSizeValue, Serializable {

    public BinaryMatched2x2StandardES(double confidenceInterval, int eventAeventB, int eventAnonEventB, int nonEventAeventB, int nonEventAnonEventB) {
        super(confidenceInterval, eventAeventB, eventAnonEventB, nonEventAeventB, nonEventAnonEventB);
    }

    public BinaryMatched2x2StandardES() {

    }
    
     
    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryMatchedGroupsCategory");
    }

    @Override
    public String getName() {
        // BinaryLongitudinal2x2StandardES looks up this same key through this class, so changing
        // the bundle entry renames both.
        return NbBundle.getMessage(BinaryMatched2x2StandardES.class, "Binary2x2StandardES.name");
    }

}
