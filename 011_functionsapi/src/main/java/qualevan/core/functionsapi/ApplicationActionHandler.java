package qualevan.core.functionsapi;

import java.util.Date;

import javax.swing.event.UndoableEditEvent;

import org.openide.awt.UndoRedo;

/**
 * Esegue le action e le registra nel manager undo/redo; le action create entro timeBetweenActionTrigger
 * millisecondi dalla precedente vengono accodate ad essa come post action.
 */
public class ApplicationActionHandler {

    private UndoRedo.Manager manager;
    private IApplicationActionModel lastAction;
    private long lastActionTime = 0;
    private long timeBetweenActionTrigger;

    public ApplicationActionHandler(UndoRedo.Manager manager, long timeBetweenActionTrigger) {
        this.manager = manager;
        this.timeBetweenActionTrigger = timeBetweenActionTrigger;
    }

    /**
     * An action that is not ready is neither run nor recorded.
     */
    public void runAction(IApplicationActionModel action) {
        if (action.isReady()) {
            action.run();

            addAction(action);
        }
    }

    public ApplicationActionHandler(UndoRedo.Manager manager) {
        this(manager, 2500);
    }

    private void reset() {
        manager.discardAllEdits();
    }

    private void addAction(IApplicationActionModel action) {
        // Compares this action's creation time with the time the previous action was recorded.
        // With the default 2500 ms, an action made 1000 ms later becomes a post action of the last
        // one and is undone with it. One made 3000 ms later becomes its own edit. lastActionTime
        // starts at 0, so the first difference is a full epoch timestamp.
        if (action.getActionTimeSign() - lastActionTime > timeBetweenActionTrigger
                || !action.isReversible() || !lastAction.isReversible() || manager.canRedo()) {
            if (!action.isReversible()) {
                // A non-reversible action clears the whole undo history and is not recorded; it
                // still becomes lastAction, but nothing is merged into it.
                reset();
            } else {
                manager.undoableEditHappened(new UndoableEditEvent(action, action));
            }
        } else {
            lastAction.addPostApplicationAction(action);
        }
        lastAction = action;
        lastActionTime = new java.util.Date().getTime();
    }

    public UndoRedo.Manager getManager() {
        return manager;
    }
}
