package qualevan.core.functionsapi;

import javax.swing.undo.UndoableEdit;

/**
 * An undoable edit that can chain pre and post actions around its own step. run, redo and undo
 * drive the chain, while the Implementation hooks hold the action's own work.
 */
public interface IApplicationActionModel extends UndoableEdit {

    /**
     * This is the entry point to define multiple run actions execution structures.
     */
    public void run();

    /**
     * This is the method that must be overridden to define custom "run action" implementation.
     */
    public void runImplementation();

    /**
     * This is the method that must be overridden to define custom "undo action" implementation.
     */
    public void undoImplementation();

    /**
     * This is the method that must be overridden to define custom "redo action" implementation.
     */
    public void redoImplementation();

    public void addPreApplicationAction(IApplicationActionModel action);

    public void addPostApplicationAction(IApplicationActionModel action);

    /**
     * Indicates if the current action is reversible or not.
     *
     * @return Returns true if can be undone or redone, false otherwise.
     */
    public boolean isReversible();

    /**
     * Creation time in milliseconds, which ApplicationActionHandler uses to group actions made
     * close together.
     */
    public long getActionTimeSign();

    public boolean isReady();
}
