/*
 * Files the 2x2 standard effect size under the longitudinal subcategory. ABinaryMLC2x2StandardES
 * does all computation from the four paired cells, and this class only supplies labels.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public class BinaryLongitudinal2x2StandardES extends ABinaryMLC2x2StandardES implements IEffectSizeValue, Serializable {

    public BinaryLongitudinal2x2StandardES(double confidenceInterval, int eventAeventB, int eventAnonEventB, int nonEventAeventB, int nonEventAnonEventB) {
        super(confidenceInterval, eventAeventB, eventAnonEventB, nonEventAeventB, nonEventAnonEventB);
    }

    public BinaryLongitudinal2x2StandardES() {
    }
     
    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryLongitudinalCategory");
    }

    @Override
    public String getName() {
        // Reuses the display-name key through BinaryMatched2x2StandardES, so both variants show
        // the same name and differ only by subcategory.
        return NbBundle.getMessage(BinaryMatched2x2StandardES.class, "Binary2x2StandardES.name");
    }
      
}
