/*
 * Carries one Outcomebranch as an ExpandEvent, kept in a final field set at construction;
 * getObject fulfils the abstract contract and getOutcomebranch returns the same reference typed.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IApplicationEvent;

public class ExpandOutcomebranch extends ExpandEvent implements IApplicationEvent{
    private final Outcomebranch ob;

    public ExpandOutcomebranch(Outcomebranch ob) {
        this.ob = ob;
    }

    @Override
    public Object getObject() {
        return ob;
    }
    
    public Outcomebranch getOutcomebranch(){
        return ob;
    }
    
    
}
