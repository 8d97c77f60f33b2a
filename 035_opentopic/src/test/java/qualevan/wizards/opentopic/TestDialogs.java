package qualevan.wizards.opentopic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/** Answers the platform's dialogs in tests. */
public class TestDialogs extends DialogDisplayer {

    static Function<NotifyDescriptor, Object> answer = d -> NotifyDescriptor.OK_OPTION;

    @Override
    public Object notify(NotifyDescriptor descriptor) {
        return answer.apply(descriptor);
    }

    @Override
    public Dialog createDialog(DialogDescriptor descriptor) {
        throw new UnsupportedOperationException();
    }

    /** The first component of the type (a button: with the text) in the tree. */
    static <T extends Component> T find(Object c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the action on the event thread, as the menu does. */
    static void run(java.awt.event.ActionListener action) throws Exception {
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
        SwingUtilities.invokeAndWait(() -> { });
    }
}
