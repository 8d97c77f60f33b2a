package qualevan.core.analysis;

import qualevan.analysis.models.IOverallRow;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Representation of an Overall row in an analysis view table.
 * Contains only a name and an IEffectSizeResults
 */
public class OverallRow implements IOverallRow {
    
    /**
     * Private, unlike effectSizeResults, so subclasses reach the name only through getName and
     * setName.
     */
    private String name;
    protected IEffectSizeResults effectSizeResults;
    
    /**
     * Instantiates a new overall row.
     *
     * @param name the name of the row
     * @param effectSizeResults the IEffectSizeResults of the row
     */
    public OverallRow(String name, IEffectSizeResults effectSizeResults) {
        // The results reference is stored as passed.
        this.effectSizeResults = effectSizeResults;
        this.name = name;
    }
    
    /**
     * Sets the IEffectSizeResults
     *
     * @param effectSizeResults the IEffectSizeResults of the row
     */
    @Override
    public void setEffectSizeResults(IEffectSizeResults effectSizeResults) {
        // This and setIEffectSizeResults write the same field. Either one replaces what
        // getIEffectSizeResults returns, and getName is unaffected.
        this.effectSizeResults = effectSizeResults;
    }
    
    /**
     * Gets the name.
     *
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * Gets the IEffectSizeResults.
     *
     * @return the IEffectSizeResults
     */
    @Override
    public IEffectSizeResults getIEffectSizeResults() {
        return effectSizeResults;
    }
    
    /**
     * Sets the IEffectSizeResults.
     *
     * @param iEffectSizeResults the new IEffectSizeResults
     */
    @Override
    public void setIEffectSizeResults(IEffectSizeResults iEffectSizeResults) {
        this.effectSizeResults = iEffectSizeResults;
    }
    
    /**
     * Sets the name.
     *
     * @param name the new name
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }
}
