/*
 * Creates a moderator in a topic as an undoable action and seeds it at study level for every study
 * already in the topic. The constructor builds the unsaved moderator and its created, deleted and
 * resurrection events. Run stores the moderator and takes the returned id, then for each study
 * saves a level entry and an empty value, keeping both in lists. Redo saves the moderator and then
 * those lists, and undo removes the levels, then the values, then the moderator.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorCreatedEvent;
import qualevan.core.functionsapi.events.ModeratorDeletedEvent;
import qualevan.core.functionsapi.events.ModeratorResurrectionEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.ModeratorlevelId;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineModeratorAA extends AbstractApplicationAction {

    private final Topic topic;
    int moderatorType;
    /**
     * Both lists are filled by runImplementation and replayed by redo and undo, so those steps
     * rely on run having happened first.
     */
    List<Moderatorlevel> moderatorlevels = new ArrayList<Moderatorlevel>();
    List<Moderatorvalue> moderatorvalues = new ArrayList<Moderatorvalue>();

    public DefineModeratorAA(Topic topic, IApplicationManager applicationEventWorker, int moderatorType, String systemLevel) {
        this(generateDefaultName(moderatorType), topic, applicationEventWorker, moderatorType, systemLevel);
    }

    public DefineModeratorAA(String name, Topic topic, IApplicationManager applicationEventWorker, int moderatorType, String systemLevel) {
        super(NbBundle.getMessage(DefineModeratorAA.class, "AA.DefineModeratorAA.name"), applicationEventWorker);
        this.moderatorType = moderatorType;
        this.topic = topic;
        newModerator = new Moderator();
        newModerator.setName(name);
        newModerator.setModeratortype(this.moderatorType);
        newModerator.setTopicId(this.topic.getId());
        newModerator.setSystemlevel(systemLevel);

        setRunApplicationEvent(new ModeratorCreatedEvent(newModerator));
        setUndoApplicationEvent(new ModeratorDeletedEvent(newModerator));
        setRedoApplicationEvent(new ModeratorResurrectionEvent(newModerator));
    }

    /**
     * Maps the three known type constants to a word, and any other type leaves the word empty. For
     * example, integerType gives "New Integer Moderator" and an unknown type gives "New
     * Moderator" with two spaces.
     */
    public static String generateDefaultName(int moderatorType) {
        String nameApp = "";
        if (moderatorType == Moderator.integerType) {
            nameApp = "Integer";
        }
        if (moderatorType == Moderator.continuousType) {
            nameApp = "Continuous";
        }
        if (moderatorType == Moderator.categoricalType) {
            nameApp = "Categorical";
        }
        return "New " + nameApp + " Moderator";
    }
    /**
     * Declared after the methods but assigned in the constructor; the same instance is handed to
     * all three events, and run later assigns its id.
     */
    private Moderator newModerator = null;

    @Override
    public void runImplementation() {
        // The returned id is written back before the loop, because every level and value key below
        // is built from it.
        int id = getLowLevelFunctions().createModerator(newModerator);
        newModerator.setId(id);

        List<Study> allStudiesOfTopic = getLowLevelFunctions().getAllStudiesOfTopic(topic);
        for (Study s : allStudiesOfTopic) {
            Moderatorlevel ml = new Moderatorlevel(new ModeratorlevelId(id, s.getId()), Moderatorlevel.studyLevel);
            getLowLevelFunctions().saveModeratorlevel(ml);
            moderatorlevels.add(ml);

            // The value key repeats the study id in its last position, where the comparison-branch
            // action puts the branch id. The type comes from the moderator, and the remaining
            // fields are null, null, null and an empty string.
            Moderatorvalue mv = new Moderatorvalue(new ModeratorvalueId(id, s.getId(), s.getId()), newModerator.getModeratortype(), null, null, null, "");
            getLowLevelFunctions().saveModeratorvalue(mv);
            moderatorvalues.add(mv);
        }

    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveModerator(newModerator);
        for (Moderatorlevel ml : moderatorlevels) {
            getLowLevelFunctions().saveModeratorlevel(ml);
        }
        for (Moderatorvalue mv : moderatorvalues) {
            getLowLevelFunctions().saveModeratorvalue(mv);
        }
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Dependent levels and values are removed before the moderator, the reverse of the order
        // in which redo saves them.
        for (Moderatorlevel ml : moderatorlevels) {
            getLowLevelFunctions().removeModeratorlevel(ml);
        }
        for (Moderatorvalue mv : moderatorvalues) {
            getLowLevelFunctions().removeModeratorValue(mv);
        }
        getLowLevelFunctions().removeModerator(newModerator);
    }
}
