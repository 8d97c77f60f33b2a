/*
 * Analysis row for an overall result, with a settable name and a second results setter.
 */
package qualevan.analysis.models;

import qualevan.effectsizes.models.IEffectSizeResults;

public interface IOverallRow extends IAnalysisRow
{
    public void setName(String name);
    public void setEffectSizeResults(IEffectSizeResults effectSizeResults);
}
