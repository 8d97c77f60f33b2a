/*
 * Holds six double values, each with a plain getter and setter, and each stays 0.0 until it is
 * set. Nothing in the class computes, validates or links them; its only behaviour is toString,
 * which lists them for inspection.
 */
package qualevan.core.analysis.impl;

public class GrigliaQTestSeparato {
    private double t2Livello;
    private double overAllLivello;
    private double pesoCorretto;
    private double wi;
    private double qParziale;
    private double qParzialeXLivello;

    public double getT2Livello() {
        return t2Livello;
    }

    public void setT2Livello(double t2Livello) {
        this.t2Livello = t2Livello;
    }

    public double getOverAllLivello() {
        return overAllLivello;
    }

    public void setOverAllLivello(double overAllLivello) {
        this.overAllLivello = overAllLivello;
    }

    public double getPesoCorretto() {
        return pesoCorretto;
    }

    public void setPesoCorretto(double pesoCorretto) {
        this.pesoCorretto = pesoCorretto;
    }

    public double getWi() {
        return wi;
    }

    public void setWi(double wi) {
        this.wi = wi;
    }

    public double getQParziale() {
        return qParziale;
    }

    public void setQParziale(double qParziale) {
        this.qParziale = qParziale;
    }

    public double getQParzialeXLivello() {
        return qParzialeXLivello;
    }

    public void setQParzialeXLivello(double qParzialeXLivello) {
        this.qParzialeXLivello = qParzialeXLivello;
    }

    /**
     * Builds one line with each value after its label, separated by three spaces. Two values are
     * read through getters and four straight from fields, which here return the same numbers.
     */
    @Override
    public String toString(){
        String tmp = "";
        tmp = tmp + "   getT2Livello: "+this.getT2Livello()+"   getOverAllLivello: "+this.getOverAllLivello()+"   pesoCorretto: "+pesoCorretto+"   wi: "+wi+"   qParziale: "+qParziale+"   qParzialeXLivello: "+qParzialeXLivello;
        return tmp;
    }
}
