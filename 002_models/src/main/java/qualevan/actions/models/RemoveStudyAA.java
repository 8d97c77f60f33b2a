/*
 * Deletes a study together with its subgroup branches, moderator levels and moderator values. The
 * constructor snapshots the study's moderator levels and adds a RemoveSubgroupbranchAA pre-action
 * for each subgroup branch found at that point. The moderator values, by contrast, are only looked
 * up when run executes, and are recorded for later replay. Run removes values, then levels, then
 * the study, and redo repeats that order from the recorded lists. Undo saves the study first, then
 * levels, then values. Events are registered in the constructor rather than launched.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.StudyDeletedEvent;
import qualevan.core.functionsapi.events.StudyResurrectionEvent;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;

public class RemoveStudyAA extends AbstractApplicationAction {

	private final Study study;
	/**
	 * The initial empty list is overwritten in the constructor by the levels found for the study
	 * id.
	 */
	List<Moderatorlevel> moderatorlevels = new ArrayList<Moderatorlevel>();
	private List<Moderatorvalue> moderatorvalues = new ArrayList<Moderatorvalue>();

	public RemoveStudyAA(Study study,IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveStudyAA.class, "AA.RemoveStudyAA.name"),applicationEventWorker);
		this.study = study;
		moderatorlevels = getLowLevelFunctions().getAllModeratorLevelsOfStudy(study.getId());

		for(Subgroupbranch tmp : getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study)) {
			addPreApplicationAction(new RemoveSubgroupbranchAA(tmp,getApplicationEventWorker()));
		}
		
		this.setRunApplicationEvent(new StudyDeletedEvent(this.study));
		this.setUndoApplicationEvent(new StudyResurrectionEvent(this.study));
		this.setRedoApplicationEvent(new StudyDeletedEvent(this.study));
		
	}

	@Override
	public void runImplementation() {

		//Remove ModeratorValues
		for (Moderatorvalue tmp : getLowLevelFunctions().getAllModeratorValuesOfStudy(study.getId())) {
			// Each value is stored before it is removed, so redo and undo can work from this list
			// without querying the store again.
			moderatorvalues.add(tmp);
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//Remove Moderatorlevels
		for (Moderatorlevel ml : moderatorlevels) {
			getLowLevelFunctions().removeModeratorlevel(ml);
		}

		// Remove itself
		getLowLevelFunctions().removeStudy(study);
		
		
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//Remove Moderatorlevels
		for (Moderatorlevel ml : moderatorlevels) {
			getLowLevelFunctions().removeModeratorlevel(ml);
		}

		// Remove itself
		getLowLevelFunctions().removeStudy(study);
		
		
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveStudy(study);
		for (Moderatorlevel ml : moderatorlevels) {
			getLowLevelFunctions().saveModeratorlevel(ml);
		}
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().saveModeratorvalue(tmp);
		}
		
	}
}
