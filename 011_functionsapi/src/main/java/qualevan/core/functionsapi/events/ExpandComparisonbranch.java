/*
 * Carries one Comparisonbranch as an ExpandEvent, kept in a final field set at construction;
 * getObject fulfils the abstract contract and getComparisonbranch returns the same reference
 * typed.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparisonbranch;
import qualevan.events.models.IApplicationEvent;

public class ExpandComparisonbranch extends ExpandEvent implements IApplicationEvent{
    private final Comparisonbranch ob;

    public ExpandComparisonbranch(Comparisonbranch ob) {
        this.ob = ob;
    }

    @Override
    public Object getObject() {
        return ob;
    }
    
    public Comparisonbranch getComparisonbranch(){
        return ob;
    }
    
}
