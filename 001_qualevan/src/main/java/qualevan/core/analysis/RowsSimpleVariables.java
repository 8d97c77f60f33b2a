package qualevan.core.analysis;

/**
 * Contains some simple variables that are needed for the calculation of
 * analysis.
 */
public class RowsSimpleVariables {
    /**
     * The c value
     */
    protected double c;
    /**
     * The sommaPesi value
     */
    protected double sommaPesi;
    /**
     * The sommaPesiXES value
     */
    protected double sommaPesiXES;
    /**
     * The sommaQuadratoPesi value
     */
    protected double sommaQuadratoPesi;
    /**
     * The sommaQuadratoESXPesi value
     */
    protected double sommaQuadratoESXPesi;

    /**
     * Instantiates a new RowsSimpleVariables.
     *
     * @param sommaPesi the sommaPesi value
     * @param sommaPesiXES the sommaPesiXES value
     * @param sommaQuadratoPesi the sommaQuadratoPesi value
     * @param sommaQuadratoESXPesi the sommaQuadratoESXPesi value
     */
    public RowsSimpleVariables(double sommaPesi, double sommaPesiXES,
            double sommaQuadratoPesi, double sommaQuadratoESXPesi) {
        this.sommaPesi = sommaPesi;
        this.sommaPesiXES = sommaPesiXES;
        this.sommaQuadratoPesi = sommaQuadratoPesi;
        this.sommaQuadratoESXPesi = sommaQuadratoESXPesi;

        // c is computed once here from the sum of weights and the sum of squared weights. Example:
        // weights 2 and 3 give 5 - 13 / 5 = 2.4. A zero sommaPesi makes the division NaN or
        // infinite.
        this.c = this.sommaPesi - (this.sommaQuadratoPesi / this.sommaPesi);
    }

    /**
     * Gets the c value.
     *
     * @return the c value
     */
    public double getC() {
        return c;
    }

    /**
     * Sets the c value.
     *
     * @param c the new c value
     */
    public void setC(double c) {
        // This overwrites c directly. It is never checked against the sums.
        this.c = c;
    }

    /**
     * Gets the sommaPesi value.
     *
     * @return the sommaPesi value
     */
    public double getSommaPesi() {
        return sommaPesi;
    }

    /**
     * Sets the sommaPesi value.
     *
     * @param sommaPesi the new sommaPesi value
     */
    public void setSommaPesi(double sommaPesi) {
        // Changing sommaPesi here, or sommaQuadratoPesi below, does not recompute c. Call setC as
        // well when c must follow them.
        this.sommaPesi = sommaPesi;
    }

    /**
     * Gets the sommaPesiXES value.
     *
     * @return the sommaPesiXES value
     */
    public double getSommaPesiXES() {
        return sommaPesiXES;
    }

    /**
     * Sets the sommaPesiXES value.
     *
     * @param sommaPesiXES the new sommaPesiXES value
     */
    public void setSommaPesiXES(double sommaPesiXES) {
        this.sommaPesiXES = sommaPesiXES;
    }

    /**
     * Gets the sommaQuadratoPesi value.
     *
     * @return the sommaQuadratoPesi value
     */
    public double getSommaQuadratoPesi() {
        return sommaQuadratoPesi;
    }

    /**
     * Sets the sommaQuadratoPesi value.
     *
     * @param sommaQuadratoPesi the new sommaQuadratoPesi value
     */
    public void setSommaQuadratoPesi(double sommaQuadratoPesi) {
        this.sommaQuadratoPesi = sommaQuadratoPesi;
    }

    /**
     * Gets the sommaQuadratoESXPesi value.
     *
     * @return the sommaQuadratoESXPesi value
     */
    public double getSommaQuadratoESXPesi() {
        return sommaQuadratoESXPesi;
    }

    /**
     * Sets the sommaQuadratoESXPesi value.
     *
     * @param sommaQuadratoESXPesi the new sommaQuadratoESXPesi value
     */
    public void setSommaQuadratoESXPesi(double sommaQuadratoESXPesi) {
        this.sommaQuadratoESXPesi = sommaQuadratoESXPesi;
    }
}
