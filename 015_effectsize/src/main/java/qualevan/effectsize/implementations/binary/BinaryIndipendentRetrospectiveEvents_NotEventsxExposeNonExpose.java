/*
 * Adapts a retrospective two-group table, given as event and non-event counts plus exposed and
 * non-exposed counts, into the argument order that ABinaryIndipendentGroups computes from. The
 * class itself only adds the odds-ratio result label, its subcategory and its display name from
 * the resource bundle.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ABinaryIndipendentGroups;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public class BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose extends ABinaryIndipendentGroups implements IEffectSizeValue, Serializable {
    
    private Integer eventsA;
    
    private Integer eventsB;

    public BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose(double confidenceInterval, Integer eventsA, Integer notEventsA, Integer exposed, Integer notExposed) {
        // Totals are summed before the call. For example, eventsA 10, notEventsA 30, exposed 20
        // and notExposed 40 give super(1, ci, 10, 20, 40, 60). A null argument fails on unboxing
        // with NullPointerException.
        super(1, confidenceInterval, eventsA.intValue(), exposed.intValue(), eventsA.intValue() + notEventsA.intValue(), exposed.intValue() + notExposed.intValue());
    }

    public BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose() {
    }
    
    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel");
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsRetrospectiveCategory");
    }

    
    
    @Override
    public String getName() {
        return NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_Events_SampleSize.class, "Events_not_events_for_exposed_non_exposed_igr");
    }
    
    
    
    
    
    
}
