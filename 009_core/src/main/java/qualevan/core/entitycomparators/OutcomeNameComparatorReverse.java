/*
 * Orders Outcome objects by descending name by swapping the operands, and throws
 * ClassCastException for any other type.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Outcome;

public class OutcomeNameComparatorReverse implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((Outcome) o2).getName().compareTo(((Outcome) o1).getName());
    }
}
