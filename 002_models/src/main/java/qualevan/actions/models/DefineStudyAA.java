/*
 * Creates a study under a topic together with its moderator bookkeeping. For every moderator of
 * the topic it stores a study-level moderator level and a moderator value for the study. The
 * values of the publication-year and publication-type moderators are pre-filled from the
 * constructor arguments. The created levels and values are remembered, so redo can save them again
 * after the study and undo can remove them before the study.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.StudyCreatedEvent;
import qualevan.core.functionsapi.events.StudyDeletedEvent;
import qualevan.core.functionsapi.events.StudyResurrectionEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.ModeratorlevelId;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.core.persistence.Study;

import org.openide.util.NbBundle;

public class DefineStudyAA extends AbstractApplicationAction {

    private final Study study = new Study();
    private List<Moderatorvalue> moderatorvalues = new ArrayList<>();
    private List<Moderatorlevel> moderatorlevels = new ArrayList<>();
    /**
     * Held only until runImplementation copies these two values into the matching moderator
     * values.
     */
    private int publicationYear;
    private String publicationType;

    public DefineStudyAA(String studyName, int publicationYear, String publicationType, long topicId, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineStudyAA.class, "AA.DefineStudyAA.name"), applicationEventWorker);

        study.setName(studyName);
        study.setTopicId(topicId);
        this.publicationYear = publicationYear;
        this.publicationType = publicationType;

        setRunApplicationEvent(new StudyCreatedEvent(study));
        setUndoApplicationEvent(new StudyDeletedEvent(study));
        setRedoApplicationEvent(new StudyResurrectionEvent(study));
    }

    @Override
    public void runImplementation() {
        // The generated study id keys every level and value created below.
        long createStudy = getLowLevelFunctions().createStudy(study);

        List<Moderator> allModeratorsOfTopic = getLowLevelFunctions().getAllModeratorsOfTopic(study.getTopicId());
        for (Moderator m : allModeratorsOfTopic) {
            // Each topic moderator gets its level set to study level for this study, whatever its
            // own system level is.
            Moderatorlevel ml = new Moderatorlevel(new ModeratorlevelId(m.getId(), createStudy), Moderatorlevel.studyLevel);
            getLowLevelFunctions().saveModeratorlevel(ml);
            moderatorlevels.add(ml);
            Moderatorvalue mv;
            // The system level selects the pre-fill: for example, moderators for publication year,
            // publication type and one other yield one value holding the year, one holding the
            // type and one with all fields null.
            if (m.getSystemlevel().equals(Moderator.publicationYearSystemLevel)) {
                // The study id fills both the study slot and the last key slot, so the value
                // belongs to the study itself rather than to a branch.
                mv = new Moderatorvalue(new ModeratorvalueId(m.getId(), createStudy, createStudy), m.getModeratortype(), null, publicationYear, null, "");
            } else if (m.getSystemlevel().equals(Moderator.publicationTypeSystemLevel)) {
                mv = new Moderatorvalue(new ModeratorvalueId(m.getId(), createStudy, createStudy), m.getModeratortype(), publicationType, null, null, "");
            } else {
                mv = new Moderatorvalue(new ModeratorvalueId(m.getId(), createStudy, createStudy), m.getModeratortype(), null, null, null, "");
            }
            getLowLevelFunctions().saveModeratorvalue(mv);
            moderatorvalues.add(mv);
        }
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveStudy(study);
        for (Moderatorlevel ml : moderatorlevels) {
            getLowLevelFunctions().saveModeratorlevel(ml);
        }
        for (Moderatorvalue moderatorvalue : moderatorvalues) {
            getLowLevelFunctions().saveModeratorvalue(moderatorvalue);
        }
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Levels and values are removed before the study, the reverse of the order in which they
        // were created.
        for (Moderatorlevel ml : moderatorlevels) {
            getLowLevelFunctions().removeModeratorlevel(ml);
        }
        for (Moderatorvalue moderatorvalue : moderatorvalues) {
            getLowLevelFunctions().removeModeratorValue(moderatorvalue);
        }
        getLowLevelFunctions().removeStudy(study);
    }
}
