package qualevan.effectsizes.models;

/**
 * Exception
 * Thrown whenever a function has nullvalue inside data
 */
public class EffectSizeNullValueException extends Exception {
    //<editor-fold defaultstate="collapsed" desc="Constructors">
    /**
     * Constructor
     */
    public EffectSizeNullValueException() {
    }

    /**
     * Constructor
     */
    public EffectSizeNullValueException(String msg) {
        super(msg);
    }
    //</editor-fold>
}
