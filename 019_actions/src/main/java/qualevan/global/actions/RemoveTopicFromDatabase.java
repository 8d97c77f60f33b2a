/*
 * Registers a File menu and toolbar action that removes the first opened topic after the user
 * confirms. The manager from the global lookup supplies the open topics and the action handler
 * that runs a RemoveTopicAA. Afterwards a confirmation message is shown and the main window title
 * is reset. Any failure is passed to TuliTuliTools.whatAnError.
 */
package qualevan.global.actions;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import qualevan.actions.models.RemoveTopicAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.util.backup.BackupException;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

@ActionID(category = "File", id = "qualevan.global.actions.RemoveTopicFromDatabase")
@ActionRegistration(displayName = "#CTL_RemoveTopicFromDatabase", iconBase = "qualevan/global/actions/remove_topic.png")
@ActionReferences({
    @ActionReference(path = "Menu/File", position = 40),
    @ActionReference(path = "Toolbars/File", position = 40)})
public final class RemoveTopicFromDatabase implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
    Topic topic = null;
        try {
            IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
            List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
            

            // Without an open topic, the same localized BackupException used by the clone action
            // is thrown and ends up in the catch below.
            if (allOpenedTopics.isEmpty()) { 
                throw new BackupException(
                        NbBundle.getMessage(BackupException.class,
                                "topic.notopened"));
            }

            topic = allOpenedTopics.get(0);
            // Confirmation comes before any change; declining returns at once, with no removal,
            // message or title change.
            if (!TuliTuliTools.doYouWantDoABigMistake(
                    NbBundle.getMessage(RemoveTopicFromDatabase.class,
                                "remove.descriptionDialog"))) {
                return;
            }
            
            // The success message and title reset run only if runAction returns without throwing.
            iApplicationManager.getApplicationActionHandler().runAction(new RemoveTopicAA (topic, iApplicationManager));

            TuliTuliTools.whatAMessage(
                                NbBundle.getMessage(RemoveTopicFromDatabase.class,
                                        "topic.removed"));
            Frame f = WindowManager.getDefault().getMainWindow();
            
            // The title drops the topic name, matching the form the clone action uses when no
            // topic is open.
            f.setTitle("ProMeta");
            
        } catch (Exception ex) {
             // Exceptions are not rethrown; only their message reaches the user.
             TuliTuliTools.whatAnError(ex.getMessage());
        }
    }
}
