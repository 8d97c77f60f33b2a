/*
 * Carries one Subgroupbranch as an ExpandEvent in a final field set at construction; getObject and
 * getSubgroupbranch both return that same reference.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroupbranch;
import qualevan.events.models.IApplicationEvent;

public class ExpandSubgroupbranch extends ExpandEvent implements IApplicationEvent{
    private final Subgroupbranch ob;

    public ExpandSubgroupbranch(Subgroupbranch ob) {
        this.ob = ob;
    }

    @Override
    public Object getObject() {
        return ob;
    }
    
    public Subgroupbranch getSubgroupbranch(){
        return ob;
    }
}
