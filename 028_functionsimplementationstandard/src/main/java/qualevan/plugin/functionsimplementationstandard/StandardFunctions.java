package qualevan.plugin.functionsimplementationstandard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.hibernatelib.SessionHandler;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Longidgen;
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

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.openide.util.lookup.ServiceProvider;

/**
 * Class with HQL data functions.
 */
@ServiceProvider(service = IDataFunctions.class)
public class StandardFunctions implements IDataFunctions {

	/**
	 * This method return a list with all topics.
	 */
	public List<Topic> getAllTopics() {
		// Each query opens and commits its own transaction on the current session. The list is
		// produced before the commit, so callers get it after that transaction has ended.
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Topic> list =s.createCriteria(Topic.class).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all opened topics (only one topic must be opened !).
	 */
	public List<Topic> getAllOpenedTopics(){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Status is matched as a string against Topic.openedTopic. Nothing limits the result to
		// one row, and there is no order by.
		List<Topic> list =s.createQuery("from Topic as topic where topic.status = ?").setString(0,Topic.openedTopic).list();
		t.commit();
		return list;		
	}
	/**
	 * This method open the given topic. Only one topic must be opened.
	 */
	public void openOneTopic(Topic t){
		// Every topic is reloaded. The one with the given id becomes opened, and any other topic
		// that is opened or has no status becomes closed. Topics with any other status keep it.
		// Each change is saved in its own transaction, so a failure part way leaves the earlier
		// changes committed. If no topic has the given id, all previously opened topics are closed
		// and none is opened.
		for(Topic tmp:getAllTopics()){
			if (tmp.getId()==t.getId()){
				tmp.setStatus(Topic.openedTopic);
				saveOrUpdateObject(tmp);
			}
			else{
				// The null check comes first so that topics without a status are closed as well,
				// and equals is never called on null.
				if(tmp.getStatus() == null || tmp.getStatus().equals(Topic.openedTopic)){
					tmp.setStatus(Topic.closedTopic);
					saveOrUpdateObject(tmp);
				}
			}
		}
	}
	/**
	 * This method return all studies of the given topic. Standard sort.
	 */
	public List<Study> getAllStudiesOfTopic(Topic topic) {
		return getAllStudiesOfTopic(topic.getId());
	}
	/**
	 * This method return all studies of the given topic (id). Standard sort.
	 */
	public List<Study> getAllStudiesOfTopic(long topicId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Study> list = s.createQuery("from Study as study where study.topicId = ? order by study.name").setLong(0,topicId).list();
		
		t.commit();
		return list;
	}
	/**
	 * This method return all subgroups of the given topic (id). Standard sort.
	 */
	public List<Subgroup> getAllSubgroupsOfTopic(long topicId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Subgroup> list = s.createQuery("from Subgroup as subgroup where subgroup.topicId = ? order by subgroup.name").setLong(0,topicId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return all subgroups of the given topic. Standard sort.
	 */
	public List<Subgroup> getAllSubgroupsOfTopic(Topic topic) {
		return getAllSubgroupsOfTopic(topic.getId());
	}
	/**
	 * This method return all comparisons of the given topic (id). Standard sort.
	 */
	public List<Comparison> getAllComparisonsOfTopic(long topicId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Comparison> list = s.createQuery("from Comparison as comparison where comparison.topicId = ?").setLong(0,topicId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return all comparisons of the given topic. Standard sort.
	 */
	public List<Comparison> getAllComparisonsOfTopic(Topic topic) {
		return getAllComparisonsOfTopic(topic.getId());
	}
	/**
	 * This method return all outcomes of the given topic. Standard sort.
	 */
	public List<Outcome> getAllOutcomesOfTopic(Topic topic) {
		return getAllOutcomesOfTopic(topic.getId());
	}
	/**
	 * This method return all outcomes of the given topic (id). Standard sort.
	 */
	public List<Outcome> getAllOutcomesOfTopic(long topicId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Outcome> list = s.createQuery("from Outcome as outcome where outcome.topicId = ?").setLong(0,topicId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return all moderators of the given topic (id). Standard sort.
	 */
	public List<Moderator> getAllModeratorsOfTopic(long topicId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Moderator> list = s.createQuery("from Moderator as moderator where moderator.topicId = ? order by moderator.name").setLong(0,topicId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return all moderators of the given topic. Standard sort.
	 */
	public List<Moderator> getAllModeratorsOfTopic(Topic topic) {
		return getAllModeratorsOfTopic(topic.getId());
	}
	/**
	 * This method return a list with all subgroupbranches of the given study. Standard sort.
	 */
	public List<Subgroupbranch> getAllSubgroupbranchesOfStudy(Study study){
		return getAllSubgroupbranchesOfStudy(study.getId());
	}
	/**
	 * This method return a list with all subgroupbranches of the given study (id). Standard sort.
	 */
	public List<Subgroupbranch> getAllSubgroupbranchesOfStudy(long studyId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// This is an inner join with Subgroup, so a branch whose subgroup row is missing is not
		// returned. Branches of the default subgroup appear only while the -1 row exists. Sorting
		// is by subgroup name.
		List<Subgroupbranch> list = s.createQuery("select subgroupbranch from Subgroupbranch as subgroupbranch, Subgroup as subgroup where subgroupbranch.studyId = ? and subgroup.id=subgroupbranch.subgroupId order by subgroup.name").setLong(0,studyId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all comparisonbranches of the given subgroupbranch. Standard sort.
	 */
	public List<Comparisonbranch> getAllComparisonbranchesOfSubgroupbranch(Subgroupbranch subgroupbranch){
		return getAllComparisonbranchesOfSubgroupbranch(subgroupbranch.getId());
	}
	/**
	 * This method return a list with all comparisonbranches of the given subgroupbranch (id). Standard sort.
	 */
	public List<Comparisonbranch> getAllComparisonbranchesOfSubgroupbranch(long subgroupbranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// This is an inner join with Comparison, so branches need an existing comparison row,
		// including -1 for the default. Sorting is by comparison name.
		List<Comparisonbranch> list = s.createQuery("select comparisonbranch from Comparisonbranch as comparisonbranch, Comparison as comparison where comparisonbranch.subgroupbranchId = ? and comparison.id=comparisonbranch.comparisonId order by comparison.name").setLong(0,subgroupbranchId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all comparisonbranches of the given study (id). Standard sort.
	 */
	public List<Comparisonbranch> getAllComparisonbranchesOfStudy(long studyId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Comparisonbranch> list = s.createQuery("select comparisonbranch from Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch where comparisonbranch.subgroupbranchId=subgroupbranch.id and subgroupbranch.studyId = ?").setLong(0,studyId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all comparisonbranches of the given study. Standard sort.
	 */
	public List<Comparisonbranch> getAllComparisonbranchesOfStudy(Study study){
		return getAllComparisonbranchesOfStudy(study.getId());
	}
	/**
	 * This method return a list with all timepointbranches of the given comparisonbranch. Standard sort.
	 */
	public List<Timepointbranch> getAllTimepointbranchesOfComparisonbranch(Comparisonbranch comparisonbranch){
		return getAllTimepointbranchesOfComparisonbranch(comparisonbranch.getId());
	}
	/**
	 * This method return a list with all timepointbranches of the given comparisonbranch (id). Standard sort.
	 */
	public List<Timepointbranch> getAllTimepointbranchesOfComparisonbranch(long comparisonbranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Ascending timepointId gives the waves in order, W1 first.
		List<Timepointbranch> list = s.createQuery("from Timepointbranch as timepointbranch where timepointbranch.comparisonbranchId = ? order by timepointId").setLong(0,comparisonbranchId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all timepointbranches of the given topic (id).
	 */
	public List<Timepointbranch> getAllTimepointbranchesOfTopic(long topicId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// A timepointbranch is returned only if its chain through comparisonbranch and
		// subgroupbranch reaches a study of this topic. The rows come back in no particular order.
		List<Timepointbranch> list =	s.createQuery("select timepointbranch from " +
										"Timepointbranch timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch, Study as study " +
										"where timepointbranch.comparisonbranchId=comparisonbranch.id and " +
										"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
										"subgroupbranch.studyId = study.id and study.topicId=?").
										setLong(0, topicId).
										list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all timepointbranches of the given topic (id). Integer is the wavenumber.
	 */
	public List<Timepointbranch> getAllTimepointbranchesOfTopic(long topicId,int timepointNumber){
		// timepointNumber is matched against the zero-based timepointId, so the wave shown as W1
		// is number 0.
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Timepointbranch> list =	s.createQuery("select timepointbranch from " +
										"Timepointbranch timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch, Study as study " +
										"where timepointbranch.comparisonbranchId=comparisonbranch.id and " +
										"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
										"subgroupbranch.studyId = study.id and study.topicId=? and timepointbranch.timepointId=?").
										setLong(0, topicId).setInteger(1, timepointNumber).
										list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all timepointbranches of the given study (id). Standard sort.
	 */
	public List<Timepointbranch> getAllTimepointbranchesOfStudy(long studyId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Timepointbranch> list =	s.createQuery("select timepointbranch from " +
										"Timepointbranch as timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch " +
										"where timepointbranch.comparisonbranchId=comparisonbranch.id and " +
										"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
										"subgroupbranch.studyId =?").
										setLong(0, studyId).
										list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all timepointbranches of the given study. Standard sort.
	 */
	public List<Timepointbranch> getAllTimepointbranchesOfStudy(Study study){
		return getAllTimepointbranchesOfStudy(study.getId());
	}
	
	/**
	 * This method return a list with all outcomebranches of the given timepointbranch. Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfTimepointbranch(Timepointbranch timepointbranch){
		return getAllOutcomebranchsOfTimepointbranch(timepointbranch.getId());
	}
	/**
	 * This method return a list with all outcomebranches of the given timepointbranch (id). Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfTimepointbranch(long timepointbranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// This is an inner join with Outcome, so outcomebranches whose outcome row is gone are
		// left out. Sorting is by outcome name.
		List<Outcomebranch> list =s.createQuery("select outcomebranch from Outcomebranch as outcomebranch, Outcome as outcome " +
				"where outcomebranch.timepointbranchId = ? and outcomebranch.outcomeId = outcome.id order by outcome.name").
				setLong(0,timepointbranchId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all outcomebranches of the given topic. Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfTopic(Topic topic){
		return getAllOutcomebranchsOfTopic(topic.getId());
	}
	/**
	 * This method return a list with all outcomebranches of the given topic (id). Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfTopic(long topicId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// An outcomebranch is returned only if its whole chain up to a study of this topic exists.
		List<Outcomebranch> list =	s.createQuery("select outcomebranch from " +
										"Outcomebranch outcomebranch, Timepointbranch as timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch, Study as study " +
										"where outcomebranch.timepointbranchId=timepointbranch.id and " +
										"timepointbranch.comparisonbranchId=comparisonbranch.id and " +
										"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
										"subgroupbranch.studyId = study.id and study.topicId=?").
										setLong(0, topicId).
										list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all outcomebranches of the given study (id). Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfStudy(long studyId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
			List<Outcomebranch> list =	s.createQuery("select outcomebranch from " +
										"Outcomebranch outcomebranch, Timepointbranch as timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch " +
										"where outcomebranch.timepointbranchId=timepointbranch.id and " +
										"timepointbranch.comparisonbranchId=comparisonbranch.id and " +
										"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
										"subgroupbranch.studyId =?").
										setLong(0, studyId).
										list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all outcomebranches of the given subgroupbranch (id). Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfSubgroupbranch(long subgroupbranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Outcomebranch> list =	s.createQuery("select outcomebranch from " +
										"Outcomebranch outcomebranch, Timepointbranch as timepointbranch, Comparisonbranch as comparisonbranch " +
										"where outcomebranch.timepointbranchId=timepointbranch.id and " +
										"timepointbranch.comparisonbranchId=comparisonbranch.id and " +
										"comparisonbranch.subgroupbranchId =?").
										setLong(0, subgroupbranchId).
										list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all outcomebranches of the given comparisonbranch (id). Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfComparisonbranch(long comparisonbranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Outcomebranch> list =	s.createQuery("select outcomebranch from " +
										"Outcomebranch outcomebranch, Timepointbranch as timepointbranch " +
										"where outcomebranch.timepointbranchId=timepointbranch.id and " +
										"timepointbranch.comparisonbranchId =?").
										setLong(0, comparisonbranchId).
										list();
		t.commit();
		return list;
	}
	/**
	 * This method return the max timepoint of the given topic (id). The first timepoint is 0. >=0
	 */
	public int getMaxTimepointOfTopic(long topicId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Joins down through comparisonbranch, subgroupbranch and study, so only timepoints whose
		// whole chain reaches a study of this topic are counted.
		List<Integer> x=s.createQuery("select max(timepointbranch.timepointId) from Timepointbranch as timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch, Study as study " +
				"where timepointbranch.comparisonbranchId=comparisonbranch.id and " +
				"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
				"subgroupbranch.studyId = study.id and study.topicId=?").
				setLong(0,topicId).list();
		t.commit();
		// max over no rows returns one null row rather than an empty list, and both cases give 0.
		// A result of 0 therefore cannot tell a topic without timepoints from one whose only
		// timepoint is 0.
		if (x==null || x.isEmpty())
			return 0;
		else{
			if (x.get(0)==null)
				return 0;
			return x.get(0);
		}
			
	}
	/**
	 * This method return a list with all outcomebranches of the given outcome. Standard sort.
	 */
	public List<Outcomebranch> getAllOutcomebranchsOfOutcome(Outcome outcome){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Outcomebranch> list = s.createQuery("from Outcomebranch as outcomebranch where outcomebranch.outcomeId = ?").setInteger(0,outcome.getId()).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all comparisonbranches of the given comparison. Standard sort.
	 */
	public List<Comparisonbranch> getAllComparisonbranchsOfComparison(Comparison comparison){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Comparisonbranch> list = s.createQuery("from Comparisonbranch as comparisonbranch where comparisonbranch.comparisonId = ?").setInteger(0,comparison.getId()).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all subgroupbranches of the given subgroup. Standard sort.
	 */
	public List<Subgroupbranch> getAllSubgroupbranchesOfSubgroup(Subgroup subgroup){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Subgroupbranch> list = s.createQuery("from Subgroupbranch as subgroupbranch where subgroupbranch.subgroupId = ?").setInteger(0,subgroup.getId()).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all moderatorvalues of the given node, sorted by moderator name.
	 */
	public List<Moderatorvalue> getAllModeratorValuesOfNode(long longidgenId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// This is an inner join with Moderator, so values of a moderator without a row are left
		// out. The node id is a longidgen id, either a study id or a branch id.
		List<Moderatorvalue> list=s.createQuery("select moderatorvalue from Moderatorvalue as moderatorvalue, Moderator as moderator where moderatorvalue.id.longidgenId = ? and moderatorvalue.id.moderatorId = moderator.id order by moderator.name").setLong(0,longidgenId).list();
		t.commit();
		return list;
	}
	/**
	 * Returns a list of all moderatorvalues of all moderatorlevels with:
	 * 		1. the outcomebranch or study level and
	 * 		2. <tt>moderator.id.studyId = outcomebranch.studyId</tt>
	 */
	public List<Moderatorvalue> getAllModeratorValuesOfOutcomebranch(long outcomebranchId){
		// Builds one entry per moderatorlevel of the outcomebranch's study, in the order the
		// levels are returned. Outcomebranch-level moderators are looked up with the outcomebranch
		// id as node, and study-level ones with the study id as node. Levels of any other kind add
		// nothing. A level without a stored value adds a null entry, because get returns null for
		// a missing key, so callers must expect nulls in the list.
		List<Moderatorvalue> mvl=new ArrayList<Moderatorvalue>();
		// The outcomebranch must lead up through timepointbranch, comparisonbranch and
		// subgroupbranch to a study. getStudyOfOutcomebranch returns null otherwise, and the next
		// line dereferences the result.
		Study s=getStudyOfOutcomebranch(outcomebranchId);
		List<Moderatorlevel> allModeratorLevelsOfStudy=getAllModeratorLevelsOfStudy(s.getId());
		for(Moderatorlevel ml:allModeratorLevelsOfStudy){
			if (ml.getModeratorlevel()==Moderatorlevel.outcomebranchLevel){
				// Key order is moderator, study, node; for this level the node is the
				// outcomebranch itself.
				mvl.add(getModeratorvalue(new ModeratorvalueId(ml.getId().getModeratorId(),s.getId(),outcomebranchId)));
			}
			else if (ml.getModeratorlevel()==Moderatorlevel.studyLevel){
				// A study-level value is stored once per study, with the study id repeated as the
				// node id. This only works because study ids and branch ids come from the same
				// longidgen sequence and cannot clash.
				mvl.add(getModeratorvalue(new ModeratorvalueId(ml.getId().getModeratorId(),s.getId(),s.getId())));
			}
		}
		return mvl;
	}
	/**
	 * This method return a list with all moderatorlevels of the given moderator id.
	 */
	public List<Moderatorlevel> getAllModeratorLevelsOfModerator(int moderatorId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Moderatorlevel> list = s.createQuery("from Moderatorlevel as moderatorlevel where moderatorlevel.id.moderatorId = ?").setInteger(0,moderatorId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return the list of all moderatorlevels of the given study.
	 */
	public List<Moderatorlevel> getAllModeratorLevelsOfStudy(long studyId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Moderatorlevel> list = s.createQuery("from Moderatorlevel as moderatorlevel where moderatorlevel.id.studyId = ?").setLong(0,studyId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return the study of the given outcomebranch (id).
	 */
	public Study getStudyOfOutcomebranch(long outcomebranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Study> list=s.createQuery("select study from Study study, Outcomebranch as outcomebranch, Timepointbranch as timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch " +
				"where outcomebranch.timepointbranchId=timepointbranch.id and " +
				"timepointbranch.comparisonbranchId=comparisonbranch.id and " +
				"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
				"subgroupbranch.studyId=study.id and " +
				"outcomebranch.id = ?").
				setLong(0, outcomebranchId).list();
		t.commit();
		// No matching chain gives null. Otherwise the first row is returned.
		if(list.isEmpty())
			return null;
		else
			return (Study)list.get(0);
	}
	public Study getStudyOfTimepointbranch(long timepointbranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Study> list=s.createQuery("select study from Study study, Timepointbranch as timepointbranch, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch " +
				"where timepointbranch.comparisonbranchId=comparisonbranch.id and " +
				"comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
				"subgroupbranch.studyId=study.id and " +
				"timepointbranch.id = ?").
				setLong(0, timepointbranchId).list();
		t.commit();
		// Null when the timepointbranch does not reach a study; otherwise the first row.
		if(list.isEmpty())
			return null;
		else
			return (Study)list.get(0);
	}
	public Study getStudyOfComparisonbranch(long comparisonbranchId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Study> list=s.createQuery("select study from Study study, Comparisonbranch as comparisonbranch, Subgroupbranch as subgroupbranch " +
				"where comparisonbranch.subgroupbranchId=subgroupbranch.id and " +
				"subgroupbranch.studyId=study.id and " +
				"comparisonbranch.id = ?").
				setLong(0, comparisonbranchId).list();
		t.commit();
		// Null when the comparisonbranch does not reach a study; otherwise the first row.
		if(list.isEmpty())
			return null;
		else
			return (Study)list.get(0);
	}
	

	/**
	 * This method return a list with all moderatorvalues of the given study (id). Standard sort.
	 */
	public List<Moderatorvalue> getAllModeratorValuesOfStudy(long studyid){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Moderatorvalue> list = s.createQuery("from Moderatorvalue as moderatorvalue where moderatorvalue.id.studyId =  ?").setLong(0,studyid).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all moderatorvalues of the given study (id) and moderator (id). >1 record if study level moderator. Standard sort.
	 */
	public List<Moderatorvalue> getAllModeratorValuesOfStudy(long studyid,int moderatorId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Moderatorvalue> list = s.createQuery("from Moderatorvalue as moderatorvalue where moderatorvalue.id.studyId =  ? and moderatorvalue.id.moderatorId =  ?").setLong(0,studyid).setInteger(1, moderatorId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all moderatorvalues of the given moderator (id). Standard sort.
	 */
	public List<Moderatorvalue> getAllModeratorValuesOfModerator(int moderatorId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Moderatorvalue> list = s.createQuery("from Moderatorvalue as moderatorvalue where moderatorvalue.id.moderatorId = ?").setInteger(0,moderatorId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list with all moderatorvalues of the given moderator. Standard sort.
	 */
	public List<Moderatorvalue> getAllModeratorValuesOfModerator(Moderator moderator){
		return getAllModeratorValuesOfModerator(moderator.getId());
	}
	/**
	 * This method return a list of recodes of the given moderator id.
	 */
	public List<Moderatorrecode> getAllModeratorrecodeOfModerator(int moderatorId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Moderatorrecode> list = s.createQuery("from Moderatorrecode as moderatorrecode where moderatorrecode.moderatorId = ?").setInteger(0,moderatorId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list of recodes of the given moderator.
	 */
	public List<Moderatorrecode> getAllModeratorrecodeOfModerator(Moderator moderator){
		return getAllModeratorrecodeOfModerator(moderator.getId());
	}
	/**
	 * This method return a list of projects of the given topic. Standard sort.
	 */
	public List<Project> getAllProjectsOfTopic(Topic topic){
		return getAllProjectsOfTopic(topic.getId());
	}
	/**
	 * This method return a list of projects of the given topicid. Standard sort.
	 */
	public List<Project> getAllProjectsOfTopic(long topicId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Project> list = s.createQuery("from Project as project where project.topicId = ?").setLong(0,topicId).list();
		t.commit();
		return list;
	}
	/**
	 * This method return a list of preanalysis of the given topic. Standard sort.
	 */
	public List<Preanalysis> getAllPreanalysisOfTopic(Topic topic){
		return getAllPreanalysisOfTopic(topic.getId());
	}
	/**
	 * This method return a list of preanalysis of the given topicid. Standard sort.
	 */
	public List<Preanalysis> getAllPreanalysisOfTopic(long topicId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Preanalysis> list = s.createQuery("from Preanalysis as preanalysis where preanalysis.topicId = ?").setLong(0,topicId).list();
		t.commit();
		return list;
	}
	/**
	 * Update comparison record in database.
	 */
	public void updateComparison(Comparison comparison){
		saveOrUpdateObject(comparison);
	}
	/**
	 * Update outcome record in database.
	 */
	public void updateOutcome(Outcome outcome){
		saveOrUpdateObject(outcome);
	}
	/**
	 * Update given moderator record in database.
	 */
	public void updateModerator(Moderator moderator){
		saveOrUpdateObject(moderator);
	}
	/**
	 * Update given moderatorlevel record in database.
	 */
	public void updateModeratorlevel(Moderatorlevel moderatorlevel){
		saveOrUpdateObject(moderatorlevel);
	}
	/**
	 * Update given moderatorvalue record in database.
	 */
	public void updateModeratorvalue(Moderatorvalue moderatorvalue){
		saveOrUpdateObject(moderatorvalue);
	}
	/**
	 * Update topic record in database.
	 */
	public void updateTopic(Topic topic){
		saveOrUpdateObject(topic);
	}
	/**
	 * Update subgroup record in database.
	 */
	public void updateSubgroup(Subgroup subgroup){
		saveOrUpdateObject(subgroup);
	}
	/**
	 * Update study record in database.
	 */
	public void updateStudy(Study study){
		saveOrUpdateObject(study);
	}
	/**
	 * Update outcomebranch record in database.
	 */
	public void updateOutcomebranch(Outcomebranch outcomebranch){
		saveOrUpdateObject(outcomebranch);
	}
	/**
	 * Update comparisonbranch record in database.
	 */
	public void updateComparisonbranch(Comparisonbranch comparisonbranch){
		saveOrUpdateObject(comparisonbranch);
	}
	/**
	 * Update subgroupbranch record in database.
	 */
	public void updateSubgroupbranch(Subgroupbranch subgroupbranch){
		saveOrUpdateObject(subgroupbranch);
	}
	/**
	 * Update moderatorrecode record in database.
	 */
	public void updateModeratorrecode(Moderatorrecode moderatorrecode){
		saveOrUpdateObject(moderatorrecode);
	}
	/**
	 * Update project record in database.
	 */
	public void updateProject(Project project){
		saveOrUpdateObject(project);
	}
	/**
	 * Update preanalysis record in database.
	 */
	public void updatePreanalysis(Preanalysis preanalysis){
		saveOrUpdateObject(preanalysis);
	}
	/**
	 * Create a new topic record in database.
	 * @return id of new record
	 */
	public long createTopic(Topic topic){
		// The id is the current time in milliseconds, not the max-plus-one or longidgen scheme
		// used elsewhere. For example, a topic created at 1,700,000,000,123 ms gets exactly that
		// number as its id.
		topic.setId(new Date().getTime());
		saveOrUpdateObject(topic);
		return topic.getId();
	}
	/**
	 * Create a new topic record in database.
	 * @return id of new record
	 */
	public long createTopic(Topic topic, long forcedId){
		// The caller chooses the id. Nothing here checks whether a topic with that id already
		// exists; saveOrUpdate decides between insert and update.
		topic.setId(forcedId);
		saveOrUpdateObject(topic);
		return topic.getId();
	}
	/**
	 * Create a new study record in database.
	 * @return id of new record
	 */
	public long createStudy(Study study){
		// Study ids come from the shared longidgen sequence, not from max plus one, so a study id
		// never equals a branch id.
		Long id = getStudyNextId();
		study.setId(id);
		saveOrUpdateObject(study);
		return id;
	}
	/**
	 * Create a new subgroup record in database.
	 * @return id of new record
	 */
	public int createSubgroup(Subgroup subgroup){
		// The id is chosen here rather than by the database and set before saving, so the returned
		// value is the key the row is stored under.
		Integer id = getSubgroupNextId();
		subgroup.setId(id);
		saveOrUpdateObject(subgroup);
		return id;
	}
	/**
	 * Create a new comparison record in database.
	 * @return id of new record
	 */
	public int createComparison(Comparison comparison){
		Integer id = getComparisonNextId();
		comparison.setId(id);
		saveOrUpdateObject(comparison);
		return id;
	}
	/**
	 * Create a new outcome record in database.
	 * @return id of new record
	 */
	public int createOutcome(Outcome outcome){
		Integer id = getOutcomeNextId();
		outcome.setId(id);
		saveOrUpdateObject(outcome);
		return id;
	}
	/**
	 * Create a new moderator record in database.
	 * @return id of new record
	 */
	public int createModerator(Moderator moderator){
		Integer id = getModeratorNextId();
		moderator.setId(id);
		saveOrUpdateObject(moderator);
		return id;
	}
	/**
	 * Create a new outcomebranch record in database.
	 * @return id of new record
	 */
	public long createOutcomebranch(Outcomebranch outcomebranch){
		Long id = getOutcomebranchNextId();
		outcomebranch.setId(id);
		saveOrUpdateObject(outcomebranch);
		return id;
	}
	/**
	 * Create a new timepointbranch record in database.
	 * @return id of new record
	 */
	public long createTimepointbranch(Timepointbranch timepointbranch){
		Long id = getTimepointbranchNextId();
		timepointbranch.setId(id);
		saveOrUpdateObject(timepointbranch);
		return id;
	}
	/**
	 * Create a new comparisonbranch record in database.
	 * @return id of new record
	 */
	public long createComparisonbranch(Comparisonbranch comparisonbranch){
		Long id = getComparisonbranchNextId();
		comparisonbranch.setId(id);
		saveOrUpdateObject(comparisonbranch);
		return id;
	}
	/**
	 * Create a new subgroupbranch record in database.
	 * @return id of new record
	 */
	public long createSubgroupbranch(Subgroupbranch subgroupbranch){
		Long id = getSubgroupbranchNextId();
		subgroupbranch.setId(id);
		saveOrUpdateObject(subgroupbranch);
		return id;
	}
	/**
	 * Create a new moderatorrecode record in database.
	 * @return id of new record
	 */
	public long createModeratorrecode(Moderatorrecode moderatorrecode){
		long id = getModeratorrecodeNextId();
		moderatorrecode.setId(id);
		saveOrUpdateObject(moderatorrecode);
		return id;
	}
	/**
	 * Create a new project record in database.
	 * @return id of new record
	 */
	public int createProject(Project project){
		Integer id = getProjectNextId();
		project.setId(id);
		saveOrUpdateObject(project);
		return id;
	}
	/**
	 * Create a new preanalysis record in database.
	 * @return id of new record
	 */
	public int createPreanalysis(Preanalysis preanalysis){
		Integer id = getPreanalysisNextId();
		preanalysis.setId(id);
		saveOrUpdateObject(preanalysis);
		return id;
	}
	/**
	 * Saves given study in database.
	 */
	public void saveStudy(Study study) {
		saveOrUpdateObject(study);
	}
	/**
	 * Saves given subgroup in database.
	 */
	public void saveSubgroup(Subgroup subgroup) {
		saveOrUpdateObject(subgroup);
	}
	/**
	 * Saves given comparison in database.
	 */
	public void saveComparison(Comparison comparison) {
		saveOrUpdateObject(comparison);
	}
	/**
	 * Saves given outcome in database.
	 */
	public void saveOutcome(Outcome outcome) {
		saveOrUpdateObject(outcome);		
	}
	/**
	 * Saves given moderator in database.
	 */
	public void saveModerator(Moderator moderator) {
		saveOrUpdateObject(moderator);
	}
	/**
	 * Saves given moderatorlevel in database.
	 */
	public void saveModeratorlevel(Moderatorlevel moderatorlevel) {
		saveOrUpdateObject(moderatorlevel);
	}
	/**
	 * Saves given subgroupbranch in database.
	 */
	public void saveSubgroupBranch(Subgroupbranch subgroupbranch) {
		saveOrUpdateObject(subgroupbranch);		
	}
	/**
	 * Saves given comparisonbranch in database.
	 */
	public void saveComparisonBranch(Comparisonbranch comparisonbranch) {
		saveOrUpdateObject(comparisonbranch);
	}
	/**
	 * Saves given moderatorvalue in database.
	 */
	public void saveModeratorvalue(Moderatorvalue moderatorvalue) {		
		saveOrUpdateObject(moderatorvalue);
	}
	/**
	 * Saves given outcomebranch in database.
	 */
	public void saveOutcomebranch(Outcomebranch outcomebranch){
		saveOrUpdateObject(outcomebranch);
	}
	/**
	 * Saves given timepointbranch in database.
	 */
	public void saveTimepointbranch(Timepointbranch timepointbranch){
		saveOrUpdateObject(timepointbranch);
	}
	/**
	 * Saves given comparisonbranch in database.
	 */
	public void saveComparisonbranch(Comparisonbranch comparisonbranch){
		saveOrUpdateObject(comparisonbranch);
	}
	/**
	 * Saves given subgroupbranch in database.
	 */
	public void saveSubgroupbranch(Subgroupbranch subgroupbranch){
		saveOrUpdateObject(subgroupbranch);
	}
	/**
	 * Saves given moderatorrecode in database.
	 */
	public void saveModeratorrecode(Moderatorrecode moderatorrecode){
		saveOrUpdateObject(moderatorrecode);
	}
	/**
	 * Saves given project in database.
	 */
	public void saveProject(Project project){
		saveOrUpdateObject(project);
	}
	/**
	 * Saves given preanalysis in database.
	 */
	public void savePreanalysis(Preanalysis preanalysis){
		saveOrUpdateObject(preanalysis);
	}
	/**
	 * This method make connection between subgroup and study.
	 */
	public Subgroupbranch linkSubgroupToStudy(Subgroup subgroup, Study study) {
		Subgroupbranch sgb=new Subgroupbranch();
		sgb.setStudyId(study.getId());
		sgb.setSubgroupId(subgroup.getId());
		// A new link row is created on every call. subgroupbranchExist tells whether this subgroup
		// and study are already linked.
		sgb.setId(getSubgroupbranchNextId());
		saveSubgroupBranch(sgb);
		return sgb;
	}
	/**
	 * This method make connection between comparison and subgroupbranch.
	 */
	public Comparisonbranch linkComparisonToSubgroupbranch(Comparison comparison,Subgroupbranch subgroupbranch) {
		Comparisonbranch tmp=new Comparisonbranch();
		tmp.setComparisonId(comparison.getId());
		tmp.setSubgroupbranchId(subgroupbranch.getId());
		// A new comparisonbranch is created on every call. comparisonbranchExist tells whether
		// this pair is already linked.
		tmp.setId(getComparisonbranchNextId());
		saveComparisonBranch(tmp);
		return tmp;
	}
	/**
	 * This method remove the topic form database. Complete remove (not link table)!
	 */
	public void removeTopic(Topic topic) {
		deleteObject(topic);		
	}
	/**
	 * This method remove the study form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeStudy(Study study) {
		deleteObject(study);		
	}
	/**
	 * This method remove the subgroup form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeSubgroup(Subgroup subgroup) {
		deleteObject(subgroup);				
	}
	/**
	 * This method remove the comparison form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeComparison(Comparison comparison) {
		deleteObject(comparison);
	}
	/**
	 * This method remove the outcome form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeOutcome(Outcome outcome) {
		deleteObject(outcome);
		
	}
	/**
	 * This method remove the moderator form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeModerator(Moderator moderator) {		
		deleteObject(moderator);		
	}
	/**
	 * This method remove the moderatorlevel form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeModeratorlevel(Moderatorlevel moderatorlevel) {
		deleteObject(moderatorlevel);		
	}
	/**
	 * This method remove the outcomebranch form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeOutcomebranch(Outcomebranch outcomebranch){
		deleteObject(outcomebranch);
	}
	/**
	 * This method remove the timepointbranch form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeTimepointbranch(Timepointbranch timepointbranch){
		deleteObject(timepointbranch);
	}
	/**
	 * This method remove the comparisonbranch form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeComparisonbranch(Comparisonbranch comparisonbranch){
		deleteObject(comparisonbranch);
	}
	/**
	 * This method remove the subgroupbranch form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeSubgroupbranch(Subgroupbranch subgroupbranch){
		deleteObject(subgroupbranch);
	}
	/**
	 * This method remove the moderatorvalue form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeModeratorValue(Moderatorvalue moderatorvalue) {
		deleteObject(moderatorvalue);		
	}
	/**
	 * This method remove the moderatorrecode form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeModeratorrecode(Moderatorrecode moderatorrecode) {
		deleteObject(moderatorrecode);
	}
	/**
	 * This method remove the project form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removeProject(Project project) {
		deleteObject(project);		
	}
	/**
	 * This method remove the preanalysis form database. Complete remove (is link table)! Need cascade on tables.
	 */
	public void removePreanalysis(Preanalysis preanalysis) {
		deleteObject(preanalysis);		
	}
	/**
	 * Return topic of the given id.
	 */
	public Topic getTopic(long topicId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// get returns null rather than throwing when no row has this id. All single-row lookups
		// below behave the same.
		Topic tmp=(Topic) s.get(Topic.class,new Long(topicId));
		t.commit();
		return tmp;
	}
	/**
	 * Return study of the given id.
	 */
	public Study getStudy(long studyId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Study tmp=(Study) s.get(Study.class,new Long(studyId));
		t.commit();
		return tmp;
	}
	/**
	 * Return subgroup of the given id.
	 * @param subgroupId - id (-1) default subgroup
	 */
	public Subgroup getSubgroup(int subgroupId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// -1 is the default subgroup, which is stored as an ordinary row.
		Subgroup tmp=(Subgroup) s.get(Subgroup.class,new Integer(subgroupId));
		t.commit();
		return tmp;
	}
	/**
	 * Returns the default subgroup. Id=-1.
	 */
	public Subgroup getDefaultSubgroup(){
		return getSubgroup(-1);
	}
	/**
	 * Return comparison of the given id.
	 * @param comparisonId - id (-1) default comparison
	 */
	public Comparison getComparison(int comparisonId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Comparison tmp=(Comparison) s.get(Comparison.class,new Integer(comparisonId));
		t.commit();
		return tmp;
	}
	/**
	 * Returns the default comparison. Id=-1.
	 */
	public Comparison getDefaultComparison(){
		return getComparison(-1);
	}
	/**
	 * Return outcome of the given id.
	 */
	public Outcome getOutcome(int outcomeId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Outcome tmp=(Outcome) s.get(Outcome.class,new Integer(outcomeId));
		t.commit();
		return tmp;
	}
	/**
	 * Return moderator of the given id.
	 */
	public Moderator getModerator(int moderatorId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Moderator tmp=(Moderator) s.get(Moderator.class,new Integer(moderatorId));
		t.commit();
		return tmp;
	}
	/**
	 * Return the coding of the given id.
	 */
	public Moderatorrecode getModeratorrecode(long moderatorrecodeId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Moderatorrecode tmp=(Moderatorrecode) s.get(Moderatorrecode.class,new Long(moderatorrecodeId));
		t.commit();
		return tmp;
	}
	/**
	 * Return the outcomebranch of the given id.
	 */
	public Outcomebranch getOutcomebranch(long id){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Outcomebranch tmp=(Outcomebranch) s.get(Outcomebranch.class,new Long(id));
		t.commit();
		return tmp;
	}
	/**
	 * Return the timepointbranch of the given id.
	 */
	public Timepointbranch getTimepointbranch(long id){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Timepointbranch tmp=(Timepointbranch) s.get(Timepointbranch.class,new Long(id));
		t.commit();
		return tmp;
	}
	/**
	 * Return the comparisonbranch of the given id.
	 */
	public Comparisonbranch getComparisonbranch(long id){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Comparisonbranch tmp=(Comparisonbranch) s.get(Comparisonbranch.class,new Long(id));
		t.commit();
		return tmp;
	}
	/**
	 * Return the subgroupbranch of the given id.
	 */
	public Subgroupbranch getSubgroupbranch(long id){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Subgroupbranch tmp=(Subgroupbranch) s.get(Subgroupbranch.class,new Long(id));
		t.commit();
		return tmp;
	}
	/**
	 * Return the moderatorvalue for the given moderatorvalueid.
	 */
	public Moderatorvalue getModeratorvalue(ModeratorvalueId moderatorvalueId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// The composite key must match all three parts: moderator, study and node.
		Moderatorvalue tmp=(Moderatorvalue) s.get(Moderatorvalue.class,moderatorvalueId);
		t.commit();
		return tmp;
	}
	/**
	 * Return the moderatorlevel for the given moderatorlevelid.
	 */
	public Moderatorlevel getModeratorlevel(ModeratorlevelId moderatorlevelId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Moderatorlevel tmp=(Moderatorlevel) s.get(Moderatorlevel.class,moderatorlevelId);
		t.commit();
		return tmp;
	}
	/**
	 * Return the project for the given projectId.
	 */
	public Project getProject(int projectId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Project tmp=(Project) s.get(Project.class,new Integer(projectId));
		t.commit();
		return tmp;
	}
	/**
	 * Return the preanalysis for the given preanalysisId.
	 */
	public Preanalysis getPreanalysis(int preanalysisId){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Preanalysis tmp=(Preanalysis) s.get(Preanalysis.class,new Integer(preanalysisId));
		t.commit();
		return tmp;
	}
	
	/**
	 * Update any object in database.
	 */
	public static void updateMe(Object obj){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// update never inserts, unlike saveOrUpdate. The object must already have a row in the
		// database.
		s.update(obj);
		t.commit();
	}

	/**
	 * Get the next id for subgroup table.
	 * @return - next id for subgroup.id table
	 */
	private int getSubgroupNextId() {
		// The next id is the current maximum plus one. For example, rows -1, 1 and 4 give 5. If
		// only the default row -1 exists, the result is 0. max over an empty table yields a single
		// null row, which returns 1, the same as an empty list. Deleting the highest row lets its
		// id be handed out again.
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Integer> x=s.createQuery("select max(subgroup.id) from Subgroup as subgroup").list();
		t.commit();
		if (x==null || x.isEmpty())
			return 1;
		else{
			if (x.get(0)==null)
				return 1;
			return x.get(0)+1;
		}
	}
	
	/**
	 * Get the next id for study table.
	 * @return - next id for study table
	 */
	private long getStudyNextId() {
		return getNextLongId();
	}
	/**
	 * Get the next id for project table.
	 * @return - next id for project table
	 */
	private int getProjectNextId() {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Same max-plus-one rule as for subgroups. An empty table gives 1, and rows 2 and 7 give
		// 8.
		List<Integer> x=s.createQuery("select max(project.id) from Project as project").list();
		t.commit();
		if (x==null || x.isEmpty())
			return 1;
		else{
			if (x.get(0)==null)
				return 1;
			return x.get(0)+1;
		}
	}
	/**
	 * Get the next id for preanalysis table.
	 * @return - next id for preanalysis table
	 */
	private int getPreanalysisNextId() {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Same max-plus-one rule as for subgroups; an empty table gives 1.
		List<Integer> x=s.createQuery("select max(preanalysis.id) from Preanalysis as preanalysis").list();
		t.commit();
		if (x==null || x.isEmpty())
			return 1;
		else{
			if (x.get(0)==null)
				return 1;
			return x.get(0)+1;
		}
	}
	/**
	 * Get the next id for comparison table.
	 * @return - next id for comparison.id table
	 */
	private int getComparisonNextId() {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Same max-plus-one rule as for subgroups. Rows -1 and 3 give 4, and only the default row
		// -1 gives 0.
		List<Integer> x=s.createQuery("select max(comparison.id) from Comparison as comparison").list();
		t.commit();
		if (x==null || x.isEmpty())
			return 1;
		else{
			if (x.get(0)==null)
				return 1;
			return x.get(0)+1;
		}
	}
	/**
	 * Get the next id for outcome table.
	 * @return - next id for outcome.id table
	 */
	private int getOutcomeNextId() {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Same max-plus-one rule as for subgroups; an empty table gives 1.
		List<Integer> x=s.createQuery("select max(outcome.id) from Outcome as outcome").list();
		t.commit();
		if (x==null || x.isEmpty())
			return 1;
		else{
			if (x.get(0)==null)
				return 1;
			return x.get(0)+1;
		}
	}
	/**
	 * Get the next id for moderator table.
	 * @return - next id for moderator.id table
	 */
	private int getModeratorNextId() {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Same max-plus-one rule as for subgroups; an empty table gives 1.
		List<Integer> x=s.createQuery("select max(moderator.id) from Moderator as moderator").list();
		t.commit();
		if (x==null || x.isEmpty())
			return 1;
		else{
			if (x.get(0)==null)
				return 1;
			return x.get(0)+1;
		}
	}
	/**
	 * Get the next id for moderatorrecode table.
	 * @return - next id for moderatorrecode.id table
	 */
	private long getModeratorrecodeNextId() {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Same max-plus-one rule, computed as long; an empty table gives 1.
		List<Long> x=s.createQuery("select max(moderatorrecode.id) from Moderatorrecode as moderatorrecode").list();
		t.commit();
		if (x==null || x.isEmpty())
			return 1;
		else{
			if (x.get(0)==null)
				return 1;
			return x.get(0)+1;
		}
	}
	/**
	 * Get the next id for subgroupbranch table.
	 * @return - next id for subgroupbranch.id table
	 */
	private long getSubgroupbranchNextId(){
		return getNextLongId();
	}
	/**
	 * Get the next id for comparisonbranch table.
	 * @return - next id for comparisonbranch.id table
	 */
	private long getComparisonbranchNextId(){
		return getNextLongId();
	}
	/**
	 * Get the next id for outcomebranch table.
	 * @return - next id for outcomebranch.id table
	 */
	private long getOutcomebranchNextId(){
		return getNextLongId();
	}
	private long getTimepointbranchNextId(){
		return getNextLongId();
	}
	/**
	 * Get the next id from special longidgen table.
	 * @return - id of the newly saved longidgen record
	 */
	private long getNextLongId(){
		// Every call inserts one empty Longidgen row and commits it, so the returned id is used up
		// even if the entity that asked for it is never saved. Studies, subgroupbranches,
		// comparisonbranches, outcomebranches and timepointbranches all draw from this one
		// sequence. Ids handed out here therefore never repeat across those tables, which lets a
		// moderator value name its node by a bare long.
		Longidgen tmp = new Longidgen();
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		Long id=(Long)s.save(tmp);
		t.commit();
		return id;
	}
	
	/**
	 * Save or update given object in database.
	 */
	private void saveOrUpdateObject(Object obj){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// All create, save and update methods go through here, each in its own committed
		// transaction. Hibernate decides from the object whether to insert or update it.
		try {
			s.saveOrUpdate(obj);
			t.commit();
		} catch (RuntimeException e) {
			t.rollback();
			throw e;
		}
	}
	/**
	 * Delete given object in database.
	 */
	private void deleteObject(Object obj){
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		// Every remove method goes through here in its own committed transaction. Nothing here
		// looks for dependent rows first.
		try {
			s.delete(obj);
			t.commit();
		} catch (RuntimeException e) {
			t.rollback();
			throw e;
		}
		
	}

	/**
	 * Return true if outcomebranch exist.
	 */
	public boolean outcomebranchExist(Outcome outcome,Timepointbranch timepointbranch) {
		return outcomebranchExist(outcome.getId(),timepointbranch.getId());
	}
	/**
	 * Return true if outcomebranch exist.
	 */
	public boolean outcomebranchExist(int outcomeId, long timepointbranchId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Outcomebranch> list=s.createQuery("from Outcomebranch as outcomebranch where outcomebranch.outcomeId = ? and outcomebranch.timepointbranchId = ?").setInteger(0, outcomeId).setLong(1, timepointbranchId).list();
		t.commit();
		// Any number of matching rows, duplicates included, counts as existing.
		if (list.size()>0)
			return true;
		else
			return false;
	}
	/**
	 * Return true if comparisonbranch exist.
	 */
	public boolean comparisonbranchExist(Comparison comparison, Subgroupbranch subgroupbranch) {
		return comparisonbranchExist(comparison.getId(),subgroupbranch.getId());
	}
	/**
	 * Return true if comparisonbranch exist.
	 */
	public boolean comparisonbranchExist(int comparisonId, long subgroupbranchId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Comparisonbranch> list=s.createQuery("from Comparisonbranch as comparisonbranch where comparisonbranch.comparisonId = ? and comparisonbranch.subgroupbranchId = ?").setInteger(0, comparisonId).setLong(1, subgroupbranchId).list();
		t.commit();
		if (list.size()>0)
			return true;
		else
			return false;	
	}
	/**
	 * Return true if subgroupbranch exist.
	 */
	public boolean subgroupbranchExist(Subgroup subgroup, Study study) {
		return subgroupbranchExist(subgroup.getId(),study.getId());		
	}
	/**
	 * Return true if subgroupbranch exist for given study and given subgroup. 
	 */
	public boolean subgroupbranchExist(int subgroupId, long studyId) {
		Session s=SessionHandler.currentSession();
		Transaction t = s.beginTransaction();
		List<Subgroupbranch> list=s.createQuery("from Subgroupbranch as subgroupbranch where subgroupbranch.subgroupId = ? and subgroupbranch.studyId = ?").setInteger(0, subgroupId).setLong(1, studyId).list();
		t.commit();
		if (list.size()>0)
			return true;
		else
			return false;
	}
	/**
	 * Return the system moderator of the given system level. Null if not found.
	 */
	public Moderator getSystemModerator(long topidId, String systemLevel) {
		List<Moderator> allModeratorsOfTopic = getAllModeratorsOfTopic(topidId);
		// Moderators arrive sorted by name, so with several matches the first by name is returned.
		// Every moderator of the topic must have a system level set, because equals is called on
		// it.
		for (Moderator m: allModeratorsOfTopic){
			if (m.getSystemlevel().equals(systemLevel))
				return m;
		}
		return null;
	}

	/**
	 * This method return complete name about the given outcomebranch (id).
	 * 
	 * @throws DatabaseTreeNullException exception
	 */
	public DatabaseRowCompleteName getOutcomebranchCompleteName(long outcomebranchId) throws DatabaseTreeNullException {
		Outcomebranch outcomebranch = getOutcomebranch(outcomebranchId);
		if(outcomebranch == null){
			throw new DatabaseTreeNullException();
		}
		return getOutcomebranchCompleteName(outcomebranch);
	}
	/**
	 * This method return complete name about the given outcomebranch.
	 */
	public DatabaseRowCompleteName getOutcomebranchCompleteName(Outcomebranch outcomebranch){
		String studyName,subgroupName=null,comparisonName=null,outcomeName, timepointName=null;
		
		// Walks up from the outcomebranch to timepointbranch, comparisonbranch, subgroupbranch and
		// study. Every lookup result is dereferenced directly, so each parent row on that chain
		// must exist. Each step is its own query and transaction.
		Timepointbranch timepointbranch = getTimepointbranch(outcomebranch.getTimepointbranchId());
		List<Timepointbranch> allTimepointbranchesOfComparisonbranch = getAllTimepointbranchesOfComparisonbranch(timepointbranch.getComparisonbranchId());
		if(allTimepointbranchesOfComparisonbranch.size()>1){
			// A wave is only named when its comparisonbranch has more than one timepointbranch;
			// with a single wave the name stays null. timepointId is zero based, so timepointId 0
			// is shown as W1 and 2 as W3.
			timepointName="W"+(timepointbranch.getTimepointId()+1);
		}
		
		Comparisonbranch comparisonbranch = getComparisonbranch(timepointbranch.getComparisonbranchId());
		// -1 marks the default comparison, which gets no name in the result. The default subgroup
		// -1 below is handled the same way.
		if(comparisonbranch.getComparisonId() != -1){
			comparisonName = getComparison(comparisonbranch.getComparisonId()).getName();
		}
		
		Subgroupbranch subgroupbranch = getSubgroupbranch(comparisonbranch.getSubgroupbranchId());
		if(subgroupbranch.getSubgroupId() != -1){
			subgroupName = getSubgroup(subgroupbranch.getSubgroupId()).getName();
		}
		
		studyName = getStudy(subgroupbranch.getStudyId()).getName();

		// The outcome name is always looked up, so the outcome row must exist as well.
		outcomeName = getOutcome(outcomebranch.getOutcomeId()).getName();
		
		return new DatabaseRowCompleteName(studyName, subgroupName, comparisonName, timepointName, outcomeName);
	}
	/**
	 * This method return complete name about the given timepointbranch (id).
	 * 
	 * @throws DatabaseTreeNullException exception
	 */
	public DatabaseRowCompleteName getTimepointbranchCompleteName(long timepointbranchId) throws DatabaseTreeNullException {
		Timepointbranch timepointbranch = getTimepointbranch(timepointbranchId);
		return getTimepointbranchCompleteName(timepointbranch);
	}
	/**
	 * This method return complete name about the given timepointbranch.
	 * 
	 * @throws DatabaseTreeNullException exception
	 */
	public DatabaseRowCompleteName getTimepointbranchCompleteName(Timepointbranch timepointbranch) throws DatabaseTreeNullException {
		// A null here means the id matched no row. This is reported as DatabaseTreeNullException,
		// not returned as null.
		if(timepointbranch == null){
			throw new DatabaseTreeNullException();
		}
		String studyName,subgroupName=null,comparisonName=null, timepointName=null;
		List<Timepointbranch> allTimepointbranchesOfComparisonbranch = getAllTimepointbranchesOfComparisonbranch(timepointbranch.getComparisonbranchId());
		if(allTimepointbranchesOfComparisonbranch.size()>1){
			// Same naming rule as for outcomebranches: timepointId 1 becomes W2, and a lone wave
			// gets no name.
			timepointName="W"+(timepointbranch.getTimepointId()+1);
		}
		
		
		Comparisonbranch comparisonbranch = getComparisonbranch(timepointbranch.getComparisonbranchId());
		if(comparisonbranch.getComparisonId() != -1){
			comparisonName = getComparison(comparisonbranch.getComparisonId()).getName();
		}
		
		Subgroupbranch subgroupbranch = getSubgroupbranch(comparisonbranch.getSubgroupbranchId());
		if(subgroupbranch.getSubgroupId() != -1){
			subgroupName = getSubgroup(subgroupbranch.getSubgroupId()).getName();
		}
		
		studyName = getStudy(subgroupbranch.getStudyId()).getName();
		
		// The outcome part is null because this name stops at the timepointbranch level.
		return new DatabaseRowCompleteName(studyName, subgroupName, comparisonName, timepointName, null);
	}
	/**
	 * This method return complete name about the given comparisonbranch (id).
	 * 
	 * @throws DatabaseTreeNullException exception
	 */
	public DatabaseRowCompleteName getComparisonbranchCompleteName(long comparisonbranchId) throws DatabaseTreeNullException{
		return getComparisonbranchCompleteName(getComparisonbranch(comparisonbranchId));
	}
	/**
	 * This method return complete name about the given comparisonbranch.
	 * 
	 * @throws DatabaseTreeNullException exception
	 */
	public DatabaseRowCompleteName getComparisonbranchCompleteName(Comparisonbranch comparisonbranch) throws DatabaseTreeNullException{
		if(comparisonbranch == null){
			throw new DatabaseTreeNullException();
		}
		
		String studyName,subgroupName=null;
		
		Subgroupbranch subgroupbranch = getSubgroupbranch(comparisonbranch.getSubgroupbranchId());
		if(subgroupbranch.getSubgroupId() != -1){
			subgroupName = getSubgroup(subgroupbranch.getSubgroupId()).getName();
		}
		
		studyName = getStudy(subgroupbranch.getStudyId()).getName();
		
		// Here the comparison is always looked up. A default comparison -1 therefore yields the
		// name stored on that default row, not null as in the outcomebranch and timepointbranch
		// names.
		return new DatabaseRowCompleteName(studyName, subgroupName, getComparison(comparisonbranch.getComparisonId()).getName(), null, null);
	}
	/**
	 * This method return complete name about the given subgroupbranch (id).
	 * 
	 * @throws DatabaseTreeNullException exception
	 */
	public DatabaseRowCompleteName getSubgroupbranchCompleteName(long subgroupbranchId) throws DatabaseTreeNullException {
		return getSubgroupbranchCompleteName(getSubgroupbranch(subgroupbranchId));
	}
	/**
	 * This method return complete name about the given subgroupbranch.
	 * 
	 * @throws DatabaseTreeNullException exception
	 */
	public DatabaseRowCompleteName getSubgroupbranchCompleteName(Subgroupbranch subgroupbranch) throws DatabaseTreeNullException {
		if(subgroupbranch == null){
			throw new DatabaseTreeNullException();
		}
		
		String studyName,subgroupName=null;
				
		studyName = getStudy(subgroupbranch.getStudyId()).getName();
				
		// The subgroup is always looked up here too, including the default -1, whose stored name
		// is used.
		return new DatabaseRowCompleteName(studyName,getSubgroup(subgroupbranch.getSubgroupId()).getName(),null,null,null);
	}
	/**
	 * Returns the first opened topic. Null if nothing exist.
	 */
	public Topic getFirstOpenedTopic() {
		// With several opened topics, which one is returned depends on the unordered query result.
		List<Topic> allOpenedTopics = getAllOpenedTopics();
		if(allOpenedTopics.isEmpty())
			return null;
		else
			return allOpenedTopics.get(0);
	}

}
