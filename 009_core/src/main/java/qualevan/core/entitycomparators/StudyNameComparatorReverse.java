/*
 * Orders Study objects by descending name by swapping the operands, and throws ClassCastException
 * for any other type.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Study;

public class StudyNameComparatorReverse implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((Study) o2).getName().compareTo(((Study) o1).getName());
    }
}
