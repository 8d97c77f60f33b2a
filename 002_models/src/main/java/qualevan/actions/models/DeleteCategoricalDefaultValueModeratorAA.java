/*
 * Removes one entry from a moderator's newline-separated list of categorical default values, as an
 * undoable action. The constructor takes the stored moderator as the undo state and a duplicate of
 * the given moderator as the new state. It queues an update for every moderator value whose
 * categorical value equals the removed entry, and computes the filtered list. Run and redo write
 * the new moderator, and undo writes the stored one back.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationActionModel;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorUpdatedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DeleteCategoricalDefaultValueModeratorAA extends AbstractApplicationAction implements IApplicationActionModel {

    private final Moderator oldV, newV;
    private final Topic topic;
    List<ResetModeratorValueAA> azioni_di_reset = new ArrayList<>();
    private final String oldValue, newValue;

    public DeleteCategoricalDefaultValueModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker, String oldValue) {
        super(NbBundle.getMessage(DeleteCategoricalDefaultValueModeratorAA.class, "AA.DeleteCategoricalDefaultValueModeratorAA.name"), applicationEventWorker);
        this.oldV = getLowLevelFunctions().getModerator(moderator.getId());
        this.newV = moderator.duplicate();
        topic = getLowLevelFunctions().getTopic(oldV.getTopicId());
        this.oldValue = oldValue;
        this.newValue = null;
        List<Moderatorvalue> allModeratorValuesOfModerator = getApplicationEventWorker().getIDataFunction().getAllModeratorValuesOfModerator(moderator);
        // Matching values are given newValue, which is null, and are queued as
        // UpdateModeratorValueAA pre actions. Values whose categorical value is null are skipped.
        for (Moderatorvalue mvtmp : allModeratorValuesOfModerator) {
            if (mvtmp.getCategoricalvalue() != null && mvtmp.getCategoricalvalue().equals(oldValue)) {
                mvtmp.setCategoricalvalue(newValue);
                preActions.add(new UpdateModeratorValueAA(mvtmp, applicationEventWorker));
            }
        }
        // The list is rebuilt without any line equal to oldValue, joining the remaining lines with
        // newlines. For example, lines a, b, c with b removed give a and c joined by one newline.
        // The separator is set only after the first kept line, so no leading newline appears.
        String[] split = newV.getDefvalues().split("\n");
        String ret = "";
        String acapo = "";
        for (String tmp : split) {
            if (!tmp.equals(oldValue)) {
                ret += acapo + tmp;
                acapo = "\n";
            }
        }
        newV.setDefvalues(Moderator.digestFilteredDefaultValuesFromAString(ret));
        setApplicationEventsAllInOne(new ModeratorUpdatedEvent(newV));
        // Overrides the all-in-one event for undo, so undo reports the old moderator state.
        setUndoApplicationEvent(new ModeratorUpdatedEvent(oldV));
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().updateModerator(newV);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().updateModerator(newV);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().updateModerator(oldV);
    }

}
