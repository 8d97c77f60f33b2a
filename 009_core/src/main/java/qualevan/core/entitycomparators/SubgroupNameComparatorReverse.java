/*
 * Orders Subgroup objects by descending name by swapping the operands, and throws
 * ClassCastException for any other type.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Subgroup;

public class SubgroupNameComparatorReverse implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((Subgroup) o2).getName().compareTo(((Subgroup) o1).getName());
    }
}
