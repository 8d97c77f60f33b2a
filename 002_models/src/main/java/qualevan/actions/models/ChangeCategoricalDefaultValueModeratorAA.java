/*
 * Builds an undoable edit that renames one categorical default value of a moderator and carries
 * the rename into stored moderator values. The constructor queues an UpdateModeratorValueAA
 * pre-action for each moderator value whose categorical value equals the old text. It then
 * rebuilds the default list with the replacement. Run and redo write the rebuilt moderator and
 * fire ModeratorUpdatedEvent, and undo writes back the stored moderator read at construction.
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
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class ChangeCategoricalDefaultValueModeratorAA extends AbstractApplicationAction {

    private final Moderator oldV;
    private final Moderator newV;
    private final Topic topic;
    List<ResetModeratorValueAA> azioni_di_reset = new ArrayList<ResetModeratorValueAA>();
    private final String oldValue;
    private final String newValue;

    public ChangeCategoricalDefaultValueModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker, String oldValue, String newValue) {
        super(NbBundle.getMessage(ChangeCategoricalDefaultValueModeratorAA.class, "AA.ChangeCategoricalDefaultValueModeratorAA.name"), applicationEventWorker);

        oldV = getLowLevelFunctions().getModerator(moderator.getId());
        newV = moderator.duplicate();
        topic = getLowLevelFunctions().getTopic(oldV.getTopicId());
        this.oldValue = oldValue;
        this.newValue = newValue;

        // Each matching value is changed in memory before its UpdateModeratorValueAA is created,
        // so that action is built from the renamed object; values with a null categorical value
        // are skipped.
        List<Moderatorvalue> allModeratorValuesOfModerator = getApplicationEventWorker().getIDataFunction().getAllModeratorValuesOfModerator(moderator);
        for (Moderatorvalue mvtmp : allModeratorValuesOfModerator) {
            if (mvtmp.getCategoricalvalue()!=null && mvtmp.getCategoricalvalue().equals(oldValue)) {
                mvtmp.setCategoricalvalue(newValue);
                preActions.add(new UpdateModeratorValueAA(mvtmp, applicationEventWorker));
            }
        }

        // Rebuilds the list line by line, swapping every line equal to oldValue and putting a
        // newline only between entries; "x\ny\nx" with oldValue "x" and newValue "z" gives
        // "z\ny\nz". getDefvalues() must not be null here, since split is called on it directly.
        String[] split = newV.getDefvalues().split("\n");
        String ret = "";
        String acapo = "";
        for (String tmp : split) {
            if (tmp.equals(oldValue)) {
                ret += acapo + newValue;
            } else {
                ret += acapo + tmp;
            }
            acapo = "\n";
        }

        newV.setDefvalues(Moderator.digestFilteredDefaultValuesFromAString(ret));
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
