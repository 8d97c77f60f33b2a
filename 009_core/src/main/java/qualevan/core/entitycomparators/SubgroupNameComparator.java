/*
 * Orders Subgroup objects by ascending name with String.compareTo, so case matters and a null name
 * throws.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Subgroup;

public class SubgroupNameComparator implements Comparator<Subgroup> {

    @Override
    public int compare(Subgroup o1, Subgroup o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
