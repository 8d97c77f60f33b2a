package qualevan.core.functionsapi;

import java.util.List;

import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.ModeratorlevelId;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Preanalysis;
import qualevan.core.persistence.Project;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.core.persistence.Topic;
import qualevan.core.tools.DatabaseRowCompleteName;

/**
 * Persistence operations for the topic tree. A study holds subgroup branches, each holding
 * comparison branches, then timepoint branches, then outcome branches. Topic, study, branch and
 * recode ids are long, while subgroup, comparison, outcome, moderator, project and preanalysis ids
 * are int. Every complete-name lookup except the one taking an Outcomebranch object declares the
 * checked DatabaseTreeNullException.
 */
public interface IDataFunctions {

    public List<Topic> getAllTopics();

    public List<Topic> getAllOpenedTopics();

    /**
     * Restituisce il primo topic aperto.
     */
    public Topic getFirstOpenedTopic();

    /**
     * Set a current opened project
     *
     * @param topic
     */
    public void openOneTopic(Topic topic);

    /**
     * creates a reference between the incoming study and a subgroup.
     *
     * @param subgroup
     * @param study
     */
    public Subgroupbranch linkSubgroupToStudy(Subgroup subgroup, Study study);

    /**
     * The link is made under a subgroup branch, one level below linkSubgroupToStudy.
     */
    public Comparisonbranch linkComparisonToSubgroupbranch(Comparison comparison, Subgroupbranch subgroupbranch);

    // <editor-fold defaultstate="collapsed" desc="creazioni">
    public long createTopic(Topic topic);

    public long createTopic(Topic topic, long topicId);

    /**
     * Like every create method here, this returns the same numeric type as the id its getter
     * takes: long for getStudy, int for getSubgroup.
     */
    public long createStudy(Study newStudy);

    public int createSubgroup(Subgroup newSubgroup);

    public int createComparison(Comparison newComparison);

    public int createOutcome(Outcome newOutcome);

    public long createOutcomebranch(Outcomebranch outcomebranch);

    public int createModerator(Moderator moderator);

    /**
     * Recodes get long ids while the moderators they belong to get int ids.
     */
    public long createModeratorrecode(Moderatorrecode recode);

    public long createTimepointbranch(Timepointbranch timepointbranch);

    public long createComparisonbranch(Comparisonbranch comparisonbranch);

    public long createSubgroupbranch(Subgroupbranch subgroupbranch);

    public int createProject(Project project);

    public int createPreanalysis(Preanalysis preanalysis);// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="salvataggi">
    public void saveStudy(Study study);

    public void saveComparison(Comparison comparison);

    public void saveOutcome(Outcome outcome);

    public void saveOutcomebranch(Outcomebranch outcomebranch);

    public void saveModerator(Moderator moderator);

    public void saveModeratorrecode(Moderatorrecode moderatorrecode);

    public void saveSubgroup(Subgroup subgroup);

    /**
     * Differs from saveSubgroupbranch only in letter case and in lacking public, which interface
     * methods get implicitly. Both take a Subgroupbranch.
     */
    void saveSubgroupBranch(Subgroupbranch subgroupbranch);

    /**
     * Differs from saveComparisonbranch only in letter case, and both take a Comparisonbranch.
     */
    public void saveComparisonBranch(Comparisonbranch comparisonbranch);

    public void saveModeratorvalue(Moderatorvalue moderatorvalue);

    public void saveModeratorlevel(Moderatorlevel moderatorlevel);

    public void saveTimepointbranch(Timepointbranch timepointbranch);

    public void saveComparisonbranch(Comparisonbranch comparisonbranch);

    public void saveSubgroupbranch(Subgroupbranch subgroupbranch);

    public void saveProject(Project project);

    public void savePreanalysis(Preanalysis preanalysis); // </editor-fold >

    // <editor-fold defaultstate="collapsed" desc="update">
    public void updateTopic(Topic topic);

    public void updateStudy(Study updatedStudy);

    public void updateSubgroup(Subgroup updatedSubgroup);

    public void updateComparison(Comparison comparison);

    public void updateOutcome(Outcome updatedOutcome);

    public void updateModerator(Moderator updatedModerator);

    public void updateModeratorrecode(Moderatorrecode updatedModeratorrecord);

    public void updateModeratorvalue(Moderatorvalue moderatorvalue);

    public void updateModeratorlevel(Moderatorlevel moderatorlevel);

    public void updateOutcomebranch(Outcomebranch updatedOutcomebranch);

    public void updateComparisonbranch(Comparisonbranch comparisonbranch);

    public void updateSubgroupbranch(Subgroupbranch subgroupbranch);

    public void updateProject(Project updatedProject);

    public void updatePreanalysis(Preanalysis myPreanalysis);// </editor-fold >

    // <editor-fold defaultstate="collapsed" desc="eliminazioni">
    public void removeTopic(Topic aTopic);

    public void removeStudy(Study study);

    public void removeSubgroup(Subgroup subgroup);

    public void removeComparison(Comparison comparison);

    public void removeOutcome(Outcome outcome);

    public void removeModeratorrecode(Moderatorrecode moderatorrecode);

    public void removeModerator(Moderator moderator);

    public void removeModeratorValue(Moderatorvalue moderatorvalue);

    public void removeModeratorlevel(Moderatorlevel moderatorlevel);

    public void removeOutcomebranch(Outcomebranch outcomebranch);

    public void removeTimepointbranch(Timepointbranch timepointbranch);

    public void removeComparisonbranch(Comparisonbranch comparisonbranch);

    public void removeSubgroupbranch(Subgroupbranch subgroupbranch);

    public void removeProject(Project project);

    public void removePreanalysis(Preanalysis preanalysis);// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getAll">
    public List<Study> getAllStudiesOfTopic(Topic topic);

    /**
     * Id overloads take long for topics and studies and int for moderators, following the id rules
     * above.
     */
    public List<Study> getAllStudiesOfTopic(long myTopicId);

    public List<Subgroup> getAllSubgroupsOfTopic(Topic topic);

    public List<Subgroup> getAllSubgroupsOfTopic(long myTopicId);

    public List<Comparison> getAllComparisonsOfTopic(Topic myTopic);

    public List<Comparison> getAllComparisonsOfTopic(long myTopicId);

    /**
     * Return list of Outcome per Topic
     *
     * @param topic
     */
    public List<Outcome> getAllOutcomesOfTopic(Topic topic);

    /**
     * Return list of Outcome per Topic id
     *
     * @param topicId topic id
     */
    public List<Outcome> getAllOutcomesOfTopic(long topicId);

    public List<Moderator> getAllModeratorsOfTopic(Topic topic);

    public List<Moderator> getAllModeratorsOfTopic(long topicId);

    /**
     * list of subgroup branches of a study
     *
     * @param study
     */
    public List<Subgroupbranch> getAllSubgroupbranchesOfStudy(Study study);

    /**
     * list of subgroup branches of a study
     *
     * @param studyId
     */
    public List<Subgroupbranch> getAllSubgroupbranchesOfStudy(long studyId);

    public List<Subgroupbranch> getAllSubgroupbranchesOfSubgroup(Subgroup sbg);

    /**
     * Returns a list of comparison branches per a specific subgroup branch
     *
     * @param sbg
     */
    public List<Comparisonbranch> getAllComparisonbranchesOfSubgroupbranch(Subgroupbranch sbg);

    /**
     * Returns a list of comparison branches per a specific subgroup branch
     *
     * @param sbgid id of the subgroup branch
     */
    public List<Comparisonbranch> getAllComparisonbranchesOfSubgroupbranch(long sbgid);

    /**
     * Return a list of comparison branches of a specific study
     *
     * @param study
     */
    public List<Comparisonbranch> getAllComparisonbranchesOfStudy(Study study);

    /**
     * Return a list of comparison branches of a specific study
     *
     * @param idstudy
     */
    public List<Comparisonbranch> getAllComparisonbranchesOfStudy(long idstudy);

    public List<Timepointbranch> getAllTimepointbranchesOfComparisonbranch(Comparisonbranch comparisonbranch);

    /**
     * Branch lookups by id take a long, since branch ids are long.
     */
    public List<Timepointbranch> getAllTimepointbranchesOfComparisonbranch(long comparisonbranchid);

    public List<Timepointbranch> getAllTimepointbranchesOfTopic(long topicId);

    /**
     * Narrows the topic's timepoint branches to one int timepoint, the same type that
     * getMaxTimepointOfTopic returns.
     */
    public List<Timepointbranch> getAllTimepointbranchesOfTopic(long topicId, int timepoint);

    public List<Timepointbranch> getAllTimepointbranchesOfStudy(long studyId);

    public List<Timepointbranch> getAllTimepointbranchesOfStudy(Study study);

    /**
     * Outcome branches can be fetched at every level: timepoint branch, topic, study, subgroup
     * branch or comparison branch.
     */
    public List<Outcomebranch> getAllOutcomebranchsOfTimepointbranch(Timepointbranch timepointbranch);

    public List<Outcomebranch> getAllOutcomebranchsOfTimepointbranch(long timepointbranchId);

    public List<Outcomebranch> getAllOutcomebranchsOfTopic(Topic topic);

    public List<Outcomebranch> getAllOutcomebranchsOfTopic(long topicId);

    /**
     * These three take ids only and have no entity overload.
     */
    public List<Outcomebranch> getAllOutcomebranchsOfStudy(long studyId);

    public List<Outcomebranch> getAllOutcomebranchsOfSubgroupbranch(long subgroupbranchId);

    public List<Outcomebranch> getAllOutcomebranchsOfComparisonbranch(long comparisonbranchId);

    /**
     * Looks up from the outcome side rather than from a tree node; the next method does the same
     * for comparisons.
     */
    public List<Outcomebranch> getAllOutcomebranchsOfOutcome(Outcome outcome);

    public List<Comparisonbranch> getAllComparisonbranchsOfComparison(Comparison comparison);

    /**
     * Lists all recode modalities of rcode for a moderator.
     *
     * @param moderator
     */
    public List<Moderatorrecode> getAllModeratorrecodeOfModerator(Moderator moderator);

    /**
     * Lists all recode modalities of rcode for a moderator.
     *
     * @param moderatorId
     */
    public List<Moderatorrecode> getAllModeratorrecodeOfModerator(int moderatorId);

    public List<Moderatorvalue> getAllModeratorValuesOfOutcomebranch(long studyId);

    /**
     * Trow out all values assigned per a moderator to a node
     *
     * @param nodeId
     */
    public List<Moderatorvalue> getAllModeratorValuesOfNode(long nodeId);

    /**
     * Trow out all values assigned per a moderator
     *
     * @param moderator
     */
    public List<Moderatorvalue> getAllModeratorValuesOfModerator(Moderator moderator);

    /**
     * Trow out all values assigned per a moderator
     *
     * @param moderatorId cod moderator
     */
    public List<Moderatorvalue> getAllModeratorValuesOfModerator(int moderatorId);

    /**
     * Trow out all values assigned to a study
     *
     * @param studyId cod study
     */
    public List<Moderatorvalue> getAllModeratorValuesOfStudy(long studyId);

    /**
     * Trow out all values assigned to a study
     *
     * @param studyId cod study
     * @param moderatorId cod moderator
     */
    public List<Moderatorvalue> getAllModeratorValuesOfStudy(long studyId, int moderatorId);

    /**
     * trows out the list of levels of a moderator.
     *
     * @param moderatorId the id of the moderator.
     * @return list of levels
     */
    public List<Moderatorlevel> getAllModeratorLevelsOfModerator(int moderatorId);

    /**
     * trows out the list of levels of a study
     *
     * @param studyId the id of the study.
     * @return list of Moderatorlevel
     */
    public List<Moderatorlevel> getAllModeratorLevelsOfStudy(long studyId);

    /**
     * Projects and preanalyses are listed only per topic.
     */
    public List<Project> getAllProjectsOfTopic(Topic topic);

    public List<Project> getAllProjectsOfTopic(long topicId);

    public List<Preanalysis> getAllPreanalysisOfTopic(long topicId);

    public List<Preanalysis> getAllPreanalysisOfTopic(Topic topic);// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getOwner">
    /**
     * Return the study of a given node (outcomebranch)
     *
     * @param nodeid id of the node (outcomebranch)
     */
    public Study getStudyOfOutcomebranch(long nodeid);

    /**
     * Return the study of a given timepointbranch
     *
     * @param timepointbranchid timepointbranch id
     */
    public Study getStudyOfTimepointbranch(long timepointbranchid);

    /**
     * Return the study of a given comparison branch
     *
     * @param comparisonnodeid comparison branch id
     */
    public Study getStudyOfComparisonbranch(long comparisonnodeid);// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="exist">
    public boolean outcomebranchExist(Outcome myOutcome, Timepointbranch myTimepointbranch);

    /**
     * Checks the outcome and timepoint branch pair, with an int outcome id and a long timepoint
     * branch id.
     */
    public boolean outcomebranchExist(int outcomeID, long timepointbranchID);

    /**
     * The parameter named subgroup is a Subgroupbranch, not a Subgroup.
     */
    public boolean comparisonbranchExist(Comparison comparison, Subgroupbranch subgroup);

    /**
     * subgroupid is a long here, matching the subgroup branch taken by the overload above.
     */
    public boolean comparisonbranchExist(int comparisonid, long subgroupid);

    public boolean subgroupbranchExist(Subgroup mySubgroup, Study myStudy);

    /**
     * subgroupid is an int subgroup id and studyid a long study id.
     */
    public boolean subgroupbranchExist(int subgroupid, long studyid);// </editor-fold>

    public int getMaxTimepointOfTopic(long topicId);

    // <editor-fold defaultstate="collapsed" desc="getById">
    public Topic getTopic(long id);

    public Study getStudy(long id);

    public Subgroup getSubgroup(int id);

    /**
     * Takes no id and no topic, like getDefaultComparison.
     */
    public Subgroup getDefaultSubgroup();

    public Comparison getComparison(int id);

    public Comparison getDefaultComparison();

    public Moderator getModerator(int id);

    public Outcome getOutcome(int id);

    public Subgroupbranch getSubgroupbranch(long id);

    public Timepointbranch getTimepointbranch(long id);

    public Comparisonbranch getComparisonbranch(long id);

    public Outcomebranch getOutcomebranch(long id);

    /**
     * Moderator values and levels are keyed by composite id objects rather than a single number.
     */
    public Moderatorvalue getModeratorvalue(ModeratorvalueId id);

    public Moderatorlevel getModeratorlevel(ModeratorlevelId id);

    public Moderatorrecode getModeratorrecode(long id);

    public Project getProject(int id);

    public Preanalysis getPreanalysis(int id);

    /**
     * return or create a system moderator. If it s inexistent is created
     *
     * @param topicId id of the already created topic
     * @param name name of moderator to search
     * @return a system moderator
     */
    public Moderator getSystemModerator(long topicId, String name);
    // </editor-fold>

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param node
     */
    public DatabaseRowCompleteName getOutcomebranchCompleteName(Outcomebranch node);

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param nodeid
     */
    public DatabaseRowCompleteName getOutcomebranchCompleteName(long nodeid) throws DatabaseTreeNullException;

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param node
     */
    public DatabaseRowCompleteName getTimepointbranchCompleteName(Timepointbranch node) throws DatabaseTreeNullException;

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param nodeid
     */
    public DatabaseRowCompleteName getTimepointbranchCompleteName(long nodeid) throws DatabaseTreeNullException;

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param node
     */
    public DatabaseRowCompleteName getComparisonbranchCompleteName(Comparisonbranch node) throws DatabaseTreeNullException;

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param nodeid
     */
    public DatabaseRowCompleteName getComparisonbranchCompleteName(long nodeid) throws DatabaseTreeNullException;

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param node
     */
    public DatabaseRowCompleteName getSubgroupbranchCompleteName(Subgroupbranch node) throws DatabaseTreeNullException;

    /**
     * Retrieve the complete name of a given node in gui
     *
     * @param nodeid
     */
    public DatabaseRowCompleteName getSubgroupbranchCompleteName(long nodeid) throws DatabaseTreeNullException;
}
