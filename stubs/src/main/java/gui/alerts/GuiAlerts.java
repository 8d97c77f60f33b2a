/*
 * Stand-in for the maker's outside message-dialog library (gui.alerts), which no registry serves:
 * plain dialogs through the platform's DialogDisplayer.
 */
package gui.alerts;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class GuiAlerts {

    public static void whatAnError(String info) {
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(info, NotifyDescriptor.ERROR_MESSAGE));
    }

    public static void whatAMessage(String info) {
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(info, NotifyDescriptor.INFORMATION_MESSAGE));
    }

    /** Asks for a yes/no confirmation; true only on yes. */
    public static boolean doYouWantDoABigMistake(String info) {
        Object answer = DialogDisplayer.getDefault().notify(
                new NotifyDescriptor.Confirmation(info, NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.WARNING_MESSAGE));
        return NotifyDescriptor.YES_OPTION.equals(answer);
    }
}
