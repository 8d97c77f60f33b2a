/*
 * Orders Project objects by ascending name with String.compareTo, so case matters and a null name
 * throws.
 */
package qualevan.core.entitycomparators;

import java.util.Comparator;

import qualevan.core.persistence.Project;

public class ProjectNameComparator implements Comparator<Project> {

    @Override
    public int compare(Project o1, Project o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
