/*
 * Copies a whole topic through BackupFunctions.cloneTopic as a one-shot action marked not
 * reversible, which is why redo and undo have empty bodies. A true result is reported with a
 * message. Any exception thrown during the copy is caught and shown as an error message instead of
 * leaving runImplementation.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.util.backup.BackupBean;
import qualevan.util.backup.BackupFunctions;

import org.openide.util.NbBundle;

/*
 * Clone the topic
 */
public class CloneTopicAA extends AbstractApplicationAction {

    private Topic topic;

    public CloneTopicAA(Topic topic, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(CloneTopicAA.class, "AA.CloneTopicAA.name"), applicationEventWorker);
        setReversible(false);
        this.topic = topic;
    }

    @Override
    public void runImplementation() {
        try {
            boolean cloneTopic = BackupFunctions.cloneTopic(topic, getApplicationEventWorker());
            // A false result shows neither a message nor an error.
            if (cloneTopic) {
                TuliTuliTools.whatAMessage(NbBundle.getMessage(BackupBean.class, "backup.topiccloned"));
            }
        } catch (Exception ex) {
            TuliTuliTools.whatAnError(ex.getMessage());
        }

    }

    @Override
    public void redoImplementation() throws CannotRedoException {
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
    }
}
