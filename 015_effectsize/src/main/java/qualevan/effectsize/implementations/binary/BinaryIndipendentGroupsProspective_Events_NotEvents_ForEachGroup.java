/*
 * Binary format for two independent groups in a prospective design, entered as event and non-event
 * counts per group. The constructor adds each group's two counts to get its size and passes events
 * and sizes, with a fixed effect direction of 1, to ABinaryIndipendentGroups; this class adds the
 * odds-ratio result label and a display name from the bundles.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ABinaryIndipendentGroups;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup extends ABinaryIndipendentGroups implements IEffectSizeValue, Serializable {

    private Integer eventsA;
    private Integer eventsB;

    public BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup(double confidenceInterval, Integer eventsA, Integer notEventsA, Integer eventsB, Integer notEventsB) {
        // Group size is events plus non-events, so 8 and 12 give 20. The parent takes events for A
        // and B first, then the two sizes; a null count throws NullPointerException when it is
        // unboxed for the sum.
        super(1, confidenceInterval, eventsA, eventsB, eventsA + notEventsA, eventsB + notEventsB);
    }

    public BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup() {
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel");
    }

    @Override
    public String getName() {
        // The name key is read from the bundle of this class's own package.
        return NbBundle.getMessage(BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup.class, "Events_not_events__igp_feg");
    }
}
