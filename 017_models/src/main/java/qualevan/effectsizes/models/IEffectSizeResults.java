package qualevan.effectsizes.models;

import qualevan.application.tools.SpeedyCopy;

/**
 * Generic interface for containers for effect size results.
 * 
 */
public interface IEffectSizeResults extends SpeedyCopy<IEffectSizeResults>{

    /**
     * Method for retrieving point value of the effect size.
     *
     * @return
     */
    public Double getEffectSize();

    /**
     * Method for retrieving standards error value of the effect size.
     *
     * @return
     */
    public Double getStandardError();

    /**
     * Method for retrieving variance value of the effect size.
     *
     * @return
     */
    public Double getVariance();

    /**
     * Method for retrieving lower limit of the interval value of the effect
     * size.
     *
     * @return
     */
    public Double getLowerLimit();

    /**
     * Method for retrieving upper limit of the interval value of the effect
     * size.
     *
     * @return
     */
    public Double getUpperLimit();

    /**
     * Method for retrieving Z calue of the effect size.
     *
     * @return
     */
    public Double getZValue();

    /**
     * Method for retrieving P value of the effect size.
     *
     * @return
     */
    public Double getPValue();

    /**
     * Unlike the getters above, which return boxed Double and so may give null, this takes two
     * primitive proportions and returns a whole results object of the same interface.
     */
    public IEffectSizeResults getSimmetric(double firstProportion, double secondProportion);
}
