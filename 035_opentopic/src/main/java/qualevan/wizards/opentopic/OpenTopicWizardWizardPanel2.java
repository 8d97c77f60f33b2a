package qualevan.wizards.opentopic;

import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class OpenTopicWizardWizardPanel2 implements WizardDescriptor.Panel<WizardDescriptor> {
    // Get the visual component for the panel. In this template, the component
    // is kept separate. This can be more efficient: if the wizard is created
    // but never displayed, or not all panels are displayed, it is better to
    // create only those which really need to be visible.
    boolean isValid = true;
    private OpenTopicWizardVisualPanel2 component;

    @Override
    public OpenTopicWizardVisualPanel2 getComponent() {
        if (component == null) {
            component = new OpenTopicWizardVisualPanel2();
        }
        return component;
    }

    public HelpCtx getHelp() {
        return new HelpCtx("topiccreation");
    }

    public boolean isValid() {
        return isValid;
    }

    // Listeners are not tracked; the panel never fires change events.
    public void addChangeListener(ChangeListener l) {
    }

    public void removeChangeListener(ChangeListener l) {
    }

    // The settings object is the WizardDescriptor, so
    // WizardDescriptor.getProperty & putProperty are used to store information
    // entered by the user.
    @Override
    public void readSettings(WizardDescriptor settings) {
        Object property = settings.getProperty("choice");
        // The "choice" property must already hold an Integer; a missing value or one of another
        // type makes this cast fail.
        int tmp = ((Integer) property).intValue();

        // Zero shows only the open-topic panel; any other value shows only the create-topic panel.
        if (tmp == 0) {
            getComponent().createTopicPanel.setVisible(false);
            getComponent().openTopicPanel.setVisible(true);
        } else {
            getComponent().createTopicPanel.setVisible(true);
            getComponent().openTopicPanel.setVisible(false);
        }
    }

    @Override
    public void storeSettings(WizardDescriptor settings) {
        // All three values are stored whichever sub-panel is visible; "choice" tells which of them
        // apply.
        settings.putProperty("topicName", getComponent().getTopicName());
        settings.putProperty("annotations", getComponent().getAnnotations());
        settings.putProperty("topic", getComponent().getTopicToOpen());
    }
}
