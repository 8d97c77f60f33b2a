/*
 * Defines the clipboard and drag-and-drop flavor for effect-size values, with IEffectSizeValue as
 * its representation class.
 */
package qualevan.effectsize.valuesdefinition;

import java.awt.datatransfer.DataFlavor;

import qualevan.effectsizes.models.IEffectSizeValue;

/**
 * The flavor of the transferable
 * @see IEffectSizeValue
 */
public class ESVFlavor extends DataFlavor {

    public static final DataFlavor ESV_FLAVOR = new ESVFlavor();

    public ESVFlavor() {
        super(IEffectSizeValue.class, "IEffectsizeValue");
    }
}
