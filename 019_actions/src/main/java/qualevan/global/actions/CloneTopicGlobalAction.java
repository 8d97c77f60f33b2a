/*
 * Registers a File menu and toolbar action that clones the first currently opened topic. It gets
 * the application manager from the global lookup and hands a CloneTopicAA to the manager's action
 * handler. It then schedules a main-window title update for when the UI is ready. Failures,
 * including having no topic open, are passed to TuliTuliTools.whatAnError instead of propagating.
 */
package qualevan.global.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import qualevan.actions.models.CloneTopicAA;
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

/**
 * The displayName key resolves through the Bundle entry of the same name; position 30 places this
 * action before the remove action at 40 in both the menu and the toolbar.
 */
@ActionID(category = "File", id = "qualevan.global.actions.CloneTopicGlobalAction")
@ActionRegistration(displayName = "#CTL_CloneTopicGlobalAction", iconBase = "qualevan/global/actions/clone_topic.png")
@ActionReferences({
    @ActionReference(path = "Menu/File", position = 30),
    @ActionReference(path = "Toolbars/File", position = 30)})
public final class CloneTopicGlobalAction implements ActionListener {
    
    @Override
    public void actionPerformed(ActionEvent e) {
        
    Topic topic = null;
        try {
            IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
            List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
            
            // With no open topic there is nothing to clone, so a BackupException carrying the
            // localized message is thrown and handled by the catch below.
            if (allOpenedTopics.isEmpty()) { 
                throw new BackupException(
                        NbBundle.getMessage(BackupException.class,
                                "topic.notopened"));
            }
             // Only the first opened topic is cloned; any others are ignored.
             topic = allOpenedTopics.get(0);
            iApplicationManager.getApplicationActionHandler().runAction(new CloneTopicAA(topic, iApplicationManager));
            
            // The title is recomputed from the topics open when the runnable runs, so it reflects
            // whatever the clone left open, not the topic captured above.
            WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

                @Override
                public void run() {
                    IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
                    List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
                    if (!allOpenedTopics.isEmpty()) {
                        WindowManager.getDefault().getMainWindow().setTitle("ProMeta - " + allOpenedTopics.get(0).getName());
                    } else {
                        WindowManager.getDefault().getMainWindow().setTitle("ProMeta");
                    }
                }
            });
        } catch (Exception ex) {
             // Nothing is rethrown; only the exception's message reaches the user.
             TuliTuliTools.whatAnError(ex.getMessage());
        }
        
    }
}
