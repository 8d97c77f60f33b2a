/*
 * An action with no data effect: run, redo and undo each print one line to standard output naming
 * the step.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;

public class DummyActionAA extends AbstractApplicationAction {

    public DummyActionAA(IApplicationManager applicationEventWorker) {
        // The action name is a fixed literal, not a bundle message.
        super("Dummy Boy", applicationEventWorker);

    }

    @Override
    public void runImplementation() {
        System.out.println("RUN Dummy Boy");
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        System.out.println("REDO Dummy Boy");
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        System.out.println("UNDO Dummy Boy");
    }

}
