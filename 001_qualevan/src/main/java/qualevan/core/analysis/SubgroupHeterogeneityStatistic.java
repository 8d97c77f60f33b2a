package qualevan.core.analysis;

/**
 * Contains everything that is needed to specify the heterogeneity of a subgroup.
 */
public abstract class SubgroupHeterogeneityStatistic {
    /**
     * The name of the subgroup.
     */
    protected String name;
    
    /**
     * The q value.
     */
    protected double q;
    
    /**
     * The degree of freedom value.
     */
    protected int df;
    
    /**
     * The p value.
     */
    protected double p;

    /**
     * Instantiates a new subgroup heterogeneity statistic.
     *
     * @param q the q value
     * @param df the degree of freedom value
     * @param p the p value
     */
    public SubgroupHeterogeneityStatistic(double q, int df, double p) {
        this.q = q;
        this.df = df;
        this.p = p;
        // A statistic built without a name is labelled "Global".
        this.name = "Global";
    }
    
    /**
     * Instantiates a new subgroup heterogeneity statistic.
     *
     * @param name the name of the subgroup
     * @param q the q value
     * @param df the degree of freedom value
     * @param p the p value
     */
    public SubgroupHeterogeneityStatistic(String name, double q, int df, double p) {
        this.name = name;
        this.q = q;
        this.df = df;
        this.p = p;
    }
    
    /**
     * Instantiates a new subgroup heterogeneity statistic.
     *
     * @param name the name of the subgroup
     */
    public SubgroupHeterogeneityStatistic(String name) {
        // Neutral values: Q 0, no degrees of freedom and p 1. HeterogeneityStatistic relies on p
        // staying 1 when its chi-square step fails.
        this.name = name;
        this.q = 0d;
        this.df = 0;
        this.p = 1d;
    }

    /**
     * Gets the name of the heterogeneity
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the heterogeneity
     *
     * @param name the new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the q value.
     *
     * @return the q 
     */
    public double getQ() {
        return q;
    }

    /**
     * Gets the df value.
     *
     * @return the df 
     */
    public int getDf() {
        return df;
    }

    /**
     * Gets the p value.
     *
     * @return the p
     */
    public double getP() {
        return p;
    }
}
