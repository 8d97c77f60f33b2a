/*
 * Holds a study's sample counts (total, group A, group B and subjects of unknown group) plus
 * fractional estimates of the two group sizes. Instances are mutable: setters and sum change them
 * in place, while duplicate returns a separate object. The two static helpers build a fresh object
 * from a list. They sum the counts through the setters, divide by the list length with integer
 * truncation, then derive the total and estimates from the averaged counts.
 */
package qualevan.effectsizes.models;

import java.io.Serializable;
import java.util.List;

/**
 * A generic implementation of a sample size value object.
 *
 */
public class GenericSampleSizeValue implements ISampleSizeValue, Serializable{

    /**
     * Estimates are doubles so that an even split of an odd total can be kept exactly.
     */
    protected double estimateGroupB;

    protected double estimateGroupA;

    /**
     * Costructs a new sample size value object with the given sizes and estimates.
     */
    public GenericSampleSizeValue(int sampleSize, int groupASize, int groupBSize, int notSignedSize, double estimateGroupA, double estimateGroupB) {
        this.sampleSize = sampleSize;
        this.groupASize = groupASize;
        this.groupBSize = groupBSize;
        this.notSignedSize = notSignedSize;
        this.estimateGroupA = estimateGroupA;
        this.estimateGroupB = estimateGroupB;
    }

    /**
     * Every count and estimate starts at zero, which the static helpers use as the start of their
     * running sums.
     */
    public GenericSampleSizeValue() {
        sampleSize = 0;
        groupASize = 0;
        groupBSize = 0;
        notSignedSize = 0;
        estimateGroupA = 0;
        estimateGroupB = 0;
    }

    /**
     * Costructs a new sample size value object whose subjects are all not
     * signed, estimated half in each group.
     */
    public GenericSampleSizeValue(int sampleSize) {
        this.sampleSize = sampleSize;
        groupASize = 0;
        groupBSize = 0;
        notSignedSize = sampleSize;
        // The 1.0 factor forces floating-point division: a sample of 7 gives 3.5 per group, where
        // int division would give 3.
        estimateGroupA = 1.0* sampleSize / 2;
        estimateGroupB = 1.0* sampleSize / 2;
    }

    @Override
    public double getEstimateGroupB() {
        return estimateGroupB;
    }

    public void setEstimateGroupB(double estimateGroupB) {
        this.estimateGroupB = estimateGroupB;
    }

    @Override
    public double getEstimateGroupA() {
        return estimateGroupA;
    }

    public void setEstimateGroupA(double estimateGroupA) {
        this.estimateGroupA = estimateGroupA;
    }

    public void setGroupASize(int groupASize) {
        this.groupASize = groupASize;
    }

    public void setGroupBSize(int groupBSize) {
        this.groupBSize = groupBSize;
    }

    public void setNotSignedSize(int notSignedSize) {
        this.notSignedSize = notSignedSize;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }
    protected int sampleSize = 0;

    @Override
    public int getSampleSize() {
        return sampleSize;
    }
    protected int groupASize = 0;

    @Override
    public int getGroupASize() {
        return groupASize;
    }
    protected int groupBSize = 0;

    @Override
    public int getGroupBSize() {
        return groupBSize;
    }
    protected int notSignedSize = 0;

    @Override
    public int getNotSignedSize() {
        return notSignedSize;
    }

    /**
     * Adds the group, sample and not signed sizes of the given value; the
     * estimated sizes are left unchanged.
     * @param sampleSize
     */
    public void sum(ISampleSizeValue sampleSize) {
        // Fields are added one by one with no check that the total matches the parts.
        groupASize += sampleSize.getGroupASize();
        groupBSize += sampleSize.getGroupBSize();
        this.sampleSize += sampleSize.getSampleSize();
        notSignedSize += sampleSize.getNotSignedSize();
    }

    /**
     * A null list throws when the loop dereferences it. An empty list leaves every sum at zero,
     * the greater-than-zero guards skip the divisions, and an all-zero value comes back with no
     * division by zero.
     */
    public static ISampleSizeValue meanSampleSize(List<ISampleSizeValue> sampleSizes) {
        GenericSampleSizeValue sampleSize = new GenericSampleSizeValue();
        for (ISampleSizeValue ss : sampleSizes) {
            sampleSize.setGroupASize(sampleSize.getGroupASize() + ss.getGroupASize());
            sampleSize.setGroupBSize(sampleSize.getGroupBSize() + ss.getGroupBSize());
            sampleSize.setNotSignedSize(sampleSize.getNotSignedSize() + ss.getNotSignedSize());
        }
        // Integer division truncates: group A sizes 3 and 4 sum to 7 and average to 3.
        if (sampleSize.getGroupASize() > 0) {
            sampleSize.setGroupASize(sampleSize.getGroupASize() / sampleSizes.size());
        }
        if (sampleSize.getGroupBSize() > 0) {
            sampleSize.setGroupBSize(sampleSize.getGroupBSize() / sampleSizes.size());
        }
        if (sampleSize.getNotSignedSize() > 0) {
            sampleSize.setNotSignedSize(sampleSize.getNotSignedSize() / sampleSizes.size());
        }
        // The total is rebuilt from the averaged parts rather than averaged from the inputs'
        // totals. Example: inputs (A 3, B 5, unsigned 0) and (A 4, B 6, unsigned 1) give sums 7,
        // 11, 1, averages 3, 5, 0, a total of 8 and estimates 3.0 and 5.0.
        sampleSize.setSampleSize(sampleSize.getGroupASize() + sampleSize.getGroupBSize() + sampleSize.getNotSignedSize());
        // The inputs' own estimates are never read, so the result's estimates are whole numbers.
        sampleSize.setEstimateGroupA(sampleSize.getGroupASize());
        sampleSize.setEstimateGroupB(sampleSize.getGroupBSize());
        return sampleSize;
    }

    public static ISampleSizeValue meanPerComparisonsSampleSize(List<ISampleSizeValue> sampleSizes) {
        GenericSampleSizeValue sampleSize = new GenericSampleSizeValue();
        for (ISampleSizeValue ss : sampleSizes) {
            sampleSize.setGroupASize(sampleSize.getGroupASize() + ss.getGroupASize());
            sampleSize.setGroupBSize(sampleSize.getGroupBSize() + ss.getGroupBSize());
            sampleSize.setNotSignedSize(sampleSize.getNotSignedSize() + ss.getNotSignedSize());
        }
        // Group B and the not signed count use the same truncating division and zero guard as
        // meanSampleSize.
        if (sampleSize.getGroupBSize() > 0) {
            sampleSize.setGroupBSize(sampleSize.getGroupBSize() / sampleSizes.size());
        }
        if (sampleSize.getNotSignedSize() > 0) {
            sampleSize.setNotSignedSize(sampleSize.getNotSignedSize() / sampleSizes.size());
        }
        // The total and the estimates are derived from the resulting counts, as in meanSampleSize.
        sampleSize.setSampleSize(sampleSize.getGroupASize() + sampleSize.getGroupBSize() + sampleSize.getNotSignedSize());
        sampleSize.setEstimateGroupA(sampleSize.getGroupASize());
        sampleSize.setEstimateGroupB(sampleSize.getGroupBSize());
        return sampleSize;
    }

    @Override
    public void copyFrom(ISampleSizeValue obj) {
        groupASize = obj.getGroupASize();
        notSignedSize = obj.getNotSignedSize();
        sampleSize = obj.getSampleSize();
        groupBSize = obj.getGroupBSize();
    }

    @Override
    public GenericSampleSizeValue duplicate() {
        // All six fields, estimates included, are passed, so the copy matches this object and
        // later changes to either leave the other alone.
        return new GenericSampleSizeValue(sampleSize, groupASize, groupBSize, notSignedSize, estimateGroupA, estimateGroupB);
    }

}
