/*
 * Analysis row adding a sample size value, a combined flag, and fixed and random weights, each
 * kept both as a nullable Double and as a raw primitive double.
 */
package qualevan.analysis.models;

import qualevan.effectsizes.models.ISampleSizeValue;

public interface IDataEntryRow extends IAnalysisRow
{
    Double getFixedWeight();
    Double getRandomWeight();
    void setFixedWeight(Double fixedWeight);
    void setRandomWeight(Double randomWeight);
    double getRawFixedWeight();
    void setRawFixedWeight(double rawFixedWeight);
    double getRawRandomWeight();
    void setRawRandomWeight(double rawRandomWeight);

    ISampleSizeValue getSampleSizeValue();

    boolean isCombined();
}
