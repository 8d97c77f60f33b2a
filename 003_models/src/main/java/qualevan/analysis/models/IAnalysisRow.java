/*
 * Contract for a row holding effect size results that can be read and replaced, plus a display
 * name.
 */
package qualevan.analysis.models;

import qualevan.effectsizes.models.IEffectSizeResults;

public interface IAnalysisRow {
    public IEffectSizeResults getIEffectSizeResults();
    public void setIEffectSizeResults(IEffectSizeResults effectSizeResults);

    /**
     * returns a name to show
     */
    public String getName();
}
