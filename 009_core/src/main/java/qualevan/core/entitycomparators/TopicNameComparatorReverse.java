/*
 * Orders Topic objects by descending name by swapping the operands, and throws ClassCastException
 * for any other type.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Topic;

public class TopicNameComparatorReverse implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((Topic) o2).getName().compareTo(((Topic) o1).getName());
    }
}
