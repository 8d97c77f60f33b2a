/*
 * Carries one Study as an ExpandEvent in a final field; getObject fulfils the abstract contract
 * and getStudy returns the same reference typed.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Study;
import qualevan.events.models.IApplicationEvent;

public class ExpandStudy extends ExpandEvent implements IApplicationEvent{
    
    private final Study ob;

    public ExpandStudy(Study ob) {
        this.ob = ob;
    }

    @Override
    public Object getObject() {
        return ob;
    }
    
    public Study getStudy(){
        return ob;
    }
    
}
