package qualevan.wizards.opentopic;

import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

/**
 * First wizard step around OpenTopicWizardVisualPanel1: stores the user's choice, 0 to open an
 * existing topic, otherwise the type of the new topic.
 */
public class OpenTopicWizardWizardPanel1 implements WizardDescriptor.Panel<WizardDescriptor> {

    private OpenTopicWizardVisualPanel1 component;

    @Override
    public OpenTopicWizardVisualPanel1 getComponent() {
        if (component == null) {
            component = new OpenTopicWizardVisualPanel1();
        }
        return component;
    }

    public HelpCtx getHelp() {
        return new HelpCtx("topiccreation");
    }

    // One radio button is always selected, so the step is always valid.
    public boolean isValid() {
        return true;
    }

    // Listeners are not tracked; the panel never fires change events.
    public void addChangeListener(ChangeListener l) {
    }

    public void removeChangeListener(ChangeListener l) {
    }

    // The radio buttons keep their own state, so nothing is read back.
    @Override
    public void readSettings(WizardDescriptor settings) {
    }

    @Override
    public void storeSettings(WizardDescriptor settings) {
        settings.putProperty("choice", getComponent().getChoice());
    }
}
