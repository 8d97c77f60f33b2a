/*
 * When the module is restored, attaches an AutomaticBackupListener to the main window so that
 * closing it can trigger the backup.
 */
package qualevan.automaticbackup;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.openide.modules.ModuleInstall;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        // Runs later on the Swing event thread, where the main window is fetched and the listener
        // is added.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                Frame frame = WindowManager.getDefault().getMainWindow();
                frame.addWindowListener(new AutomaticBackupListener());
            }
        });
    }
}
