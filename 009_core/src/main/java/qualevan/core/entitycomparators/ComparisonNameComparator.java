/*
 * Orders Comparison objects by ascending name with String.compareTo, so case matters and a null
 * name throws.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Comparison;

public class ComparisonNameComparator implements Comparator<Comparison> {

    @Override
    public int compare(Comparison o1, Comparison o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
