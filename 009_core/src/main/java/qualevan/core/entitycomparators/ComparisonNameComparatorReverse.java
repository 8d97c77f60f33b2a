/*
 * Orders Comparison objects by descending name by swapping the operands, and throws
 * ClassCastException for any other type.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Comparison;

public class ComparisonNameComparatorReverse implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((Comparison) o2).getName().compareTo(((Comparison) o1).getName());
    }
}
