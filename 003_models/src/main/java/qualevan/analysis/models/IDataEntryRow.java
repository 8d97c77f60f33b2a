package qualevan.analysis.models;

import qualevan.effectsizes.models.ISampleSizeValue;

public interface IDataEntryRow extends IAnalysisRow
{
    Double getFixedWeight();
    Double getRandomWeight();

    ISampleSizeValue getSampleSizeValue();

    boolean isCombined();
}
