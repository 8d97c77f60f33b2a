package qualevan.effectsizes.models;

import qualevan.application.tools.SpeedyCopy;

/**
 * Interface for management values of sample or aggregated sample of a primary
 * study, their subgroups and estimations.
 *
 */
public interface ISampleSizeValue extends SpeedyCopy<ISampleSizeValue>{

    /**
     * Method for retrieving the sample size of the considered unit. It is the
     * sum of the group A, group B and the not signed sizes.
     *
     * @return
     */
    public int getSampleSize();

    /**
     * Method for retrieving the group A size of the considered unit.
     *
     * @return
     */
    public int getGroupASize();

    /**
     * Method for retrieving the group B size of the considered unit.
     *
     * @return
     */
    public int getGroupBSize();

    /**
     * Method for retrieving the not signed size of the considered unit, that
     * is the subjects whose membership in a group is not known.
     *
     * @return
     */
    public int getNotSignedSize();

    /**
     * Method for retrieving the estimation size of group A of the considered
     * unit.
     *
     * @return
     */
    public double getEstimateGroupA();

    /**
     * Method for retrieving the estimation size of group B of the considered
     * unit.
     *
     * @return
     */
    public double getEstimateGroupB();
}
