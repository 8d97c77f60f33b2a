/*
 * Turns a paired 2x2 table of counts into the values the binary matched/longitudinal/crossover
 * base works with. The constructor stores the four cells, builds the two row totals and two column
 * totals, applies a 0.5 correction to those totals when any of them is zero, and from them derives
 * the pair count n, a sample size of two observations per pair, and the phi correlation between
 * the two paired outcomes. Everything is computed once in the constructor; the setters afterwards
 * only replace single stored values.
 */
package qualevan.effectsize.implementations.binary;

import qualevan.effectsize.api.BinaryMatchedSampleSizeValueImpl;
import qualevan.effectsize.implementations.ABinaryMatchedVsLongitudinalVsCrossESFormat;

@SuppressWarnings("serial")
public abstract class ABinaryMLC2x2StandardES extends ABinaryMatchedVsLongitudinalVsCrossESFormat {

    public ABinaryMLC2x2StandardES() {
    }

    public ABinaryMLC2x2StandardES(double confidenceInterval, int eventAeventB, int eventAnonEventB, int nonEventAeventB, int nonEventAnonEventB) {
        // These fields are not declared here, so they belong to the superclass and are filled
        // directly instead of through a super constructor call.
        this.confidenceInterval = confidenceInterval;
        this.eventAeventB = eventAeventB;
        this.eventAnonEventB = eventAnonEventB;
        this.nonEventAeventB = nonEventAeventB;
        this.nonEventAnonEventB = nonEventAnonEventB;
        varS = eventAeventB;
        varT = eventAnonEventB;
        varU = nonEventAeventB;
        varV = nonEventAnonEventB;
        // Row totals are A = s + t and B = u + v; column totals are C = s + u and D = t + v.
        varA = varS + varT;
        varB = varU + varV;
        varC = varS + varU;
        varD = varT + varV;
        // A zero margin would make the product under the square root below zero and so divide by
        // zero; 0.5 is added to all four totals (not to the cells) and the correction is flagged.
        if (varA == 0 || varB == 0 || varC == 0 || varD == 0) {
            zeroAdded = true;
            varA += 0.5;
            varB += 0.5;
            varC += 0.5;
            varD += 0.5;
        }
        // Each pair is counted once in a row total and once in a column total, so half the sum
        // equals s + t + u + v; for s=10, t=5, u=3, v=2 the totals are 15, 5, 13, 7 and n = 20.
        // After the correction n is one larger.
        n = ((1.0 * varA) + varB + varC + varD) / 2.0;
        // Uses the raw cell counts, so the 0.5 correction never changes it; each pair is two
        // observations, giving 40 for the example above.
        iSampleSizeValue = new BinaryMatchedSampleSizeValueImpl((2 * (eventAeventB + eventAnonEventB + nonEventAeventB + nonEventAnonEventB)));
        // Phi coefficient (n·s − A·C)/√(A·B·C·D); the example gives (200 − 195)/√6825 ≈ 0.0605.
        correlation = (((1.0 * (n * varS)) - (varA * varC)) / (Math.sqrt(varA * varB * varC * varD)));
    }
    private double varS;
    private double varT;
    private double varU;
    private double varV;
    private int eventAeventB;
    private int eventAnonEventB;
    private int nonEventAeventB;
    private int nonEventAnonEventB;

    /**
     * Changing a cell through these setters does not recompute the totals, n, sample size or
     * correlation set in the constructor.
     */
    public double getVarS() {
        return varS;
    }

    public void setVarS(double varS) {
        this.varS = varS;
    }

    public double getVarT() {
        return varT;
    }

    public void setVarT(double varT) {
        this.varT = varT;
    }

    public double getVarU() {
        return varU;
    }

    public void setVarU(double varU) {
        this.varU = varU;
    }

    public double getVarV() {
        return varV;
    }

    public void setVarV(double varV) {
        this.varV = varV;
    }

    /**
     * Integer overload that stores the same field as the double version.
     */
    public void setVarV(int varV) {
        this.varV = varV;
    }

    public int getEventAeventB() {
        return eventAeventB;
    }

    public void setEventAeventB(int eventAaffectedBaffected) {
        this.eventAeventB = eventAaffectedBaffected;
    }

    public int getEventAnonEventB() {
        return eventAnonEventB;
    }

    public void setEventAnonEventB(int eventAaffectedBunaffected) {
        this.eventAnonEventB = eventAaffectedBunaffected;
    }

    public int getNonEventAeventB() {
        return nonEventAeventB;
    }

    public void setNonEventAeventB(int averageAaffectedBaffected) {
        this.nonEventAeventB = averageAaffectedBaffected;
    }

    public int getNonEventAnonEventB() {
        return nonEventAnonEventB;
    }

    public void setNonEventAnonEventB(int averageAaffectedBunaffected) {
        this.nonEventAnonEventB = averageAaffectedBunaffected;
    }
}
