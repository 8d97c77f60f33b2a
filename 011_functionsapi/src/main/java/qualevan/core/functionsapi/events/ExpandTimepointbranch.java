/*
 * Carries one Timepointbranch as an ExpandEvent, kept in a final field set at construction;
 * getObject fulfils the abstract contract and getTimepointbranch returns it typed.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Timepointbranch;
import qualevan.events.models.IApplicationEvent;

public class ExpandTimepointbranch extends ExpandEvent implements IApplicationEvent{
    private final Timepointbranch ob;

    public ExpandTimepointbranch(Timepointbranch ob) {
        this.ob = ob;
    }

    @Override
    public Object getObject() {
        return ob;
    }
    
    public Timepointbranch getTimepointbranch(){
        return ob;
    }
}
