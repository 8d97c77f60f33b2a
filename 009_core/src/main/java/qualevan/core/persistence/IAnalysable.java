/*
 * Getters for the name, description, note, filter and topic id of analysable entities.
 */
package qualevan.core.persistence;

public interface IAnalysable {

    public String getName();

    public String getDescription();

    public String getNote();

    public String getFilter();

    public Long getTopicId();
}
