/*
 * Builds an undoable edit that appends one entry to a moderator's newline-separated list of
 * default values. The constructor captures the stored moderator for undo and prepares the extended
 * version. Run and redo write that version and announce it with a ModeratorUpdatedEvent. Undo
 * writes the captured state back and announces that state instead.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorUpdatedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class AddCategoricalDefaultValueModeratorAA extends AbstractApplicationAction {

    private final Moderator oldV;
    private final Moderator newV;
    private final Topic topic;
    List<ResetModeratorValueAA> azioni_di_reset = new ArrayList<ResetModeratorValueAA>();
    private final String newValue;

    public AddCategoricalDefaultValueModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker, String newValue) {
        super(NbBundle.getMessage(AddCategoricalDefaultValueModeratorAA.class, "AA.AddCategoricalDefaultValueModeratorAA.name"), applicationEventWorker);

        // Reloaded by id instead of taken from the argument, so undo restores what was stored
        // rather than any unsaved edits on the passed object.
        oldV = getLowLevelFunctions().getModerator(moderator.getId());
        newV = moderator.duplicate();
        topic = getLowLevelFunctions().getTopic(oldV.getTopicId());
        this.newValue = newValue;

        String values = newV.getDefvalues();
        if (values == null) {
            values = "";
        }
        // A separator is added only after existing text, so a null or empty list becomes just the
        // new value; for example "a\nb" plus "c" gives "a\nb\nc" before the digest call.
        if (!values.equals("")) {
            values += "\n";
        }
        values += this.newValue;
        newV.setDefvalues(Moderator.digestFilteredDefaultValuesFromAString(values));

    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().updateModerator(newV);
        launch(new ModeratorUpdatedEvent(newV));
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().updateModerator(newV);
        launch(new ModeratorUpdatedEvent(newV));
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().updateModerator(oldV);
        launch(new ModeratorUpdatedEvent(oldV));
    }

}
