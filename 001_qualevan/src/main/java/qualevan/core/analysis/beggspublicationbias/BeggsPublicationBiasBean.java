/*
 * Holds the outcome of the publication bias test: tau, the z value, and the one- and two-tailed
 * significance. The no-argument constructor leaves all four at 0 until setters fill them. The
 * analysis fills zetaValue and significance2Tails, and the report panel reads this bean.
 */
package qualevan.core.analysis.beggspublicationbias;

public class BeggsPublicationBiasBean {

    private double tau, zetaValue, significance1Tail, significance2Tails;

    public BeggsPublicationBiasBean(double tau, double zetaValue, double significance1Tail, double significance2Tails) {
        this.tau = tau;
        this.zetaValue = zetaValue;
        this.significance1Tail = significance1Tail;
        this.significance2Tails = significance2Tails;
    }

    public BeggsPublicationBiasBean() {
    }

    public double getTau() {
        return tau;
    }

    public void setTau(double tau) {
        this.tau = tau;
    }

    public double getZetaValue() {
        return zetaValue;
    }

    public void setZetaValue(double zetaValue) {
        this.zetaValue = zetaValue;
    }

    public double getSignificance1Tail() {
        return significance1Tail;
    }

    public void setSignificance1Tail(double significance1Tail) {
        this.significance1Tail = significance1Tail;
    }

    public double getSignificance2Tails() {
        return significance2Tails;
    }

    /**
     * Expected as 2·(1 − Φ(|z|)), a probability from 0 to 1. For example, z = 1.96 gives about
     * 0.05.
     */
    public void setSignificance2Tails(double significance2Tails) {
        this.significance2Tails = significance2Tails;
    }
}
