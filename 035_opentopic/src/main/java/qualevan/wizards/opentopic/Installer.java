/*
 * When the module is restored, this waits until the UI is ready. It then sets the main window
 * title to the fixed prefix plus the first opened topic's name, or to the prefix alone when no
 * topic is open.
 */
package qualevan.wizards.opentopic;

import java.util.List;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;

import org.openide.modules.ModuleInstall;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

    public void restored() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            public void run() {
                // Any exception in here is caught and ignored, such as a missing manager in the
                // lookup, so the title stays as it was.
                try {
                    IApplicationManager iApplicationManager = (IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class);

                    List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
                    if (!allOpenedTopics.isEmpty()) {
                        WindowManager.getDefault().getMainWindow().setTitle("ProMeta - " + allOpenedTopics.get(0).getName());
                    } else {
                        WindowManager.getDefault().getMainWindow().setTitle("ProMeta");
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
