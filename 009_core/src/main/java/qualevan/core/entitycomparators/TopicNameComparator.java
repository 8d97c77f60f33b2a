/*
 * Orders Topic objects by ascending name with String.compareTo, so case matters and a null name
 * throws.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Topic;

public class TopicNameComparator implements Comparator<Topic> {

    @Override
    public int compare(Topic o1, Topic o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
