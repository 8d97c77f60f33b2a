/*
 * Orders Outcome objects by ascending name with String.compareTo, so case matters and a null name
 * throws.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Outcome;

public class OutcomeNameComparator implements Comparator<Outcome> {

    @Override
    public int compare(Outcome o1, Outcome o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
