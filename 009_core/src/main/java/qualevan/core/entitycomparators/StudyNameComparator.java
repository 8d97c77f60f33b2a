/*
 * Orders Study objects by ascending name with String.compareTo, so case matters and a null name
 * throws.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Study;

public class StudyNameComparator implements Comparator<Study> {

    @Override
    public int compare(Study o1, Study o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
