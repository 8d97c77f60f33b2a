/*
 * Base for undoable application actions that run as a chain: the pre-actions, this action's
 * runImplementation, then the post-actions, with undo walking that chain in reverse. Subclasses
 * override only the empty run, undo and redo hooks. The final run, redo and undo methods fix the
 * order and skip everything when the action is not ready. After each pass, the matching event, if
 * one is set and the action is not silent, goes to the application manager.
 */
package qualevan.core.functionsapi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.events.models.IApplicationEvent;

// <editor-fold defaultstate="collapsed" desc="abstract">
public abstract class AbstractApplicationAction extends AbstractUndoableEdit implements IApplicationActionModel    // </editor-fold>
{
    // <editor-fold defaultstate="collapsed" desc="Costruttori">
    public AbstractApplicationAction(String actionName, IApplicationManager applicationEventWorker, boolean silent) {
        // Field initializers such as silent = false run before this body, so the argument given
        // here is the value that stays.
        this.actionName = actionName;
        this.applicationEventWorker = applicationEventWorker;
        this.silent = silent;
    }

    public AbstractApplicationAction(String actionName, IApplicationManager applicationEventWorker) {
        this.actionName = actionName;
        this.applicationEventWorker = applicationEventWorker;
    }

    /**
     * The manager stays null, so getLowLevelFunctions, or launching a non-null event while not
     * silent, would dereference null; callers must keep events unset or the action silent.
     */
    public AbstractApplicationAction(String actionName) {
        this.actionName = actionName;
        this.applicationEventWorker = null;
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Proprietà base">
    protected final String actionName;

    @Override
    public String getPresentationName() {
        return actionName;
    }

    @Override
    public String getRedoPresentationName() {
        return actionName;
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Proprietà di composizione">
    protected List<IApplicationActionModel> preActions = new ArrayList<>();

    @Override
    public void addPreApplicationAction(IApplicationActionModel action) {
        // There is no duplicate check, so an action added twice runs twice; pre-actions run before
        // this action in run and redo and after it in undo.
        preActions.add(action);
    }

    protected List<IApplicationActionModel> postActions = new ArrayList<>();

    @Override
    public void addPostApplicationAction(IApplicationActionModel action) {
        postActions.add(action);
    }
    private final IApplicationManager applicationEventWorker;

    @Override
    public String getUndoPresentationName() {
        return actionName;
    }

    @Override
    public boolean canRedo() {
        // Both redo and undo availability depend only on the reversible flag, not on whether the
        // action has already been run or undone.
        return isReversible();
    }// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Gestione esecuzione, redo e undo">    
    @Override
    public boolean canUndo() {
        return isReversible();
    }

    @Override
    public final void run() throws CannotRedoException {
        // When not ready, the pre-actions, the hook and the post-actions are all skipped and no
        // event is launched.
        if (isReady())
        {
            for (IApplicationActionModel action : preActions) {
                action.run();
            }

            runImplementation();

            for (IApplicationActionModel action : postActions) {
                action.run();
            }

            if (!silent) {
                launch(runApplicationEvent);
            }
        }
    }

    @Override
    public final void redo() throws CannotRedoException {
        if (isReady()) {
            for (IApplicationActionModel action : preActions) {
                action.redo();
            }

            redoImplementation();

            for (IApplicationActionModel action : postActions) {
                action.redo();
            }

            // No silent check is needed here, because launch applies it.
            launch(redoApplicationEvent);
        }
    }

    @Override
    public final void undo() throws CannotUndoException {
        if (isReady()) {
            // Undo mirrors run: with pre-actions [A, B] and post-actions [C, D], run goes A, B,
            // self, C, D and undo goes D, C, self, B, A.
            for (int i = postActions.size() - 1; i >= 0; i--) {
                postActions.get(i).undo();
            }

            undoImplementation();

            for (int i = preActions.size() - 1; i >= 0; i--) {
                preActions.get(i).undo();
            }

            launch(undoApplicationEvent);
        }
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="generazione eventi">
    private IApplicationEvent runApplicationEvent = null;

    public IApplicationEvent getRunApplicationEvent() {
        return runApplicationEvent;
    }

    public void setRunApplicationEvent(IApplicationEvent runApplicationEvent) {
        this.runApplicationEvent = runApplicationEvent;
    }

    private IApplicationEvent undoApplicationEvent = null;

    public IApplicationEvent getUndoApplicationEvent() {
        return undoApplicationEvent;
    }

    public void setUndoApplicationEvent(IApplicationEvent undoApplicationEvent) {
        this.undoApplicationEvent = undoApplicationEvent;
    }

    /**
     * Puts the same event object in all three slots, so run, redo and undo each report that one
     * event.
     */
    public void setApplicationEventsAllInOne(IApplicationEvent event) {
        this.setRunApplicationEvent(event);
        this.setRedoApplicationEvent(event);
        this.setUndoApplicationEvent(event);
    }    
    private IApplicationEvent redoApplicationEvent = null;

    /**
     * run, redo, undo and ApplicationActionHandler.runAction all do nothing while this is false.
     */
    protected boolean ready = true;

    @Override
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    protected final IDataFunctions getLowLevelFunctions() {
        // Delegates to the manager, so it needs an action built with a non-null manager.
        return applicationEventWorker.getIDataFunction();
    }

    protected final void launch(IApplicationEvent applicationEvent) {
        // Events are dropped when the action is silent or the event is null; otherwise the manager
        // receives them through setApplicationEvent.
        if (!silent) {
            if (applicationEvent != null) {
                applicationEventWorker.setApplicationEvent(applicationEvent);
            }
        }
    }

    protected boolean silent = false;

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public boolean isReversible() {
        return reversible;
    }

    public void setReversible(boolean reversible) {
        this.reversible = reversible;
    }// </editor-fold>

    protected final IApplicationManager getApplicationEventWorker() {
        return applicationEventWorker;
    }

    /**
     * Also decides how ApplicationActionHandler records the action: a non-reversible one clears
     * the undo history instead of being added.
     */
    private boolean reversible = true;

    @Override
    public void runImplementation() {
    }

    public IApplicationEvent getRedoApplicationEvent() {
        return redoApplicationEvent;
    }

    public void setRedoApplicationEvent(IApplicationEvent redoApplicationEvent) {
        this.redoApplicationEvent = redoApplicationEvent;
    }

    @Override
    public void undoImplementation() {
    }

    @Override
    public void redoImplementation() {
    }    
    /**
     * Epoch milliseconds taken at construction; ApplicationActionHandler merges this action into
     * the previous one as a post-action when the stamp is within its time window of the last
     * recorded action.
     */
    private long actionTimeSign = new java.util.Date().getTime();

    /**
     * ritorna il timestamp di creazione dell'azione in millisecondi
     */
    @Override
    public long getActionTimeSign() {
        return actionTimeSign;
    }

}
