/*
 * Tests the first wizard panel on its own and then the whole wizard. The panel stores 0 for "open
 * an existing topic" and the topic type for either "new" choice, and the open button is enabled
 * only while a topic exists. runWizard replaces TestDialogs.answer so that when the action shows
 * the wizard, the callback picks a radio button by its label, clicks Next, types a name if one is
 * given, and clicks Finish. The tests check the new topic's type, that one topic is open, the main
 * window title, and that each topic gets one preanalysis and the two system moderators.
 */
package qualevan.wizards.opentopic;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Topic;

public class OpenTopicWizardTest {

    private final IDataFunctions f = Lookup.getDefault().lookup(IApplicationManager.class).getIDataFunction();

    /**
     * Buttons are found by their label in the bundle; "&" marks the mnemonic in bundle texts and
     * is not part of the shown button text.
     */
    private static String text(String key) {
        return NbBundle.getMessage(OpenTopicWizardVisualPanel1.class, "OpenTopicWizardVisualPanel1." + key + ".text").replace("&", "");
    }

    /** Runs the wizard as the File menu does: picks a choice, names the new topic, finishes. */
    private void runWizard(String choice, String name) throws Exception {
        // answer is static, so this callback stays in place for every later notify call in the
        // same run.
        TestDialogs.answer = d -> {
            WizardDescriptor wiz = (WizardDescriptor) d;
            try {
                // What the dialog does when it first shows the wizard.
                Method init = WizardDescriptor.class.getDeclaredMethod("initialize");
                // initialize is not public, so reflection is needed to prepare the panels as the
                // dialog would.
                init.setAccessible(true);
                init.invoke(wiz);
            } catch (Exception ex) {
                // The Function cannot throw checked exceptions, so reflection failures are
                // rethrown unchecked.
                throw new IllegalStateException(ex);
            }
            // find gives null when no button has this label, which fails here with a
            // NullPointerException.
            TestDialogs.find(wiz.getMessage(), JRadioButton.class, text(choice)).setSelected(true);
            wiz.doNextClick();
            if (name != null) {
                TestDialogs.find(wiz.getMessage(), JTextField.class, null).setText(name);
            }
            wiz.doFinishClick();
            // The descriptor's value after Finish is what notify returns to the action.
            return wiz.getValue();
        };
        TestDialogs.run(new OpenTopicWizardWizardAction());
    }

    @Test
    public void choiceIsTheTopicTypeOrZeroToOpenWhichNeedsATopic() throws Exception {
        UtilAssemblerFunctions.cleanAll();
        OpenTopicWizardWizardPanel1 panel = new OpenTopicWizardWizardPanel1();
        WizardDescriptor wiz = new WizardDescriptor(new WizardDescriptor.Panel[]{panel});
        // The database was just emptied, so the open choice starts disabled.
        assertFalse(TestDialogs.find(panel.getComponent(), JRadioButton.class, text("openChoice")).isEnabled());
        // With nothing selected by the test, the stored choice is the standard topic type.
        panel.storeSettings(wiz);
        assertEquals(Topic.standardTopicType, wiz.getProperty("choice"));
        TestDialogs.find(panel.getComponent(), JRadioButton.class, text("oneGroupSummaryChoice")).setSelected(true);
        panel.storeSettings(wiz);
        assertEquals(Topic.oneGroupSummaryTopicType, wiz.getProperty("choice"));

        // A new panel is built after the topic exists, since the open button's state is checked
        // only in a new panel here.
        f.createTopic(new Topic());
        panel = new OpenTopicWizardWizardPanel1();
        JRadioButton open = TestDialogs.find(panel.getComponent(), JRadioButton.class, text("openChoice"));
        assertTrue(open.isEnabled());
        open.setSelected(true);
        panel.storeSettings(wiz);
        // 0 stands for opening an existing topic, not a topic type.
        assertEquals(0, wiz.getProperty("choice"));
    }

    @Test
    public void wizardCreatesBothTopicTypesAndOpensAnExistingOne() throws Exception {
        UtilAssemblerFunctions.cleanAll();
        runWizard("standardChoice", "Alpha");
        runWizard("oneGroupSummaryChoice", "Beta");
        Topic beta = f.getFirstOpenedTopic();
        assertEquals("Beta", beta.getName());
        assertEquals(Topic.oneGroupSummaryTopicType, beta.getTopictype().intValue());
        // After two topics are created only one is open, so creating a topic leaves only the new
        // one open.
        assertEquals(1, f.getAllOpenedTopics().size());
        assertEquals("ProMeta - Beta", WindowManager.getDefault().getMainWindow().getTitle());
        for (Topic t : f.getAllTopics()) {
            assertEquals(1, f.getAllPreanalysisOfTopic(t).size());
            List<String> levels = new ArrayList<>();
            for (Moderator m : f.getAllModeratorsOfTopic(t)) {
                levels.add(m.getSystemlevel());
            }
            // Sorting by natural order makes the check independent of the order in which the
            // moderators were created.
            levels.sort(null);
            // The expected list must itself be in natural order for the equality to hold.
            assertEquals(List.of(Moderator.publicationTypeSystemLevel, Moderator.publicationYearSystemLevel), levels);
        }

        // The chooser lists topics by name, so Alpha is offered first.
        runWizard("openChoice", null);
        assertEquals("Alpha", f.getFirstOpenedTopic().getName());
        assertEquals(Topic.standardTopicType, f.getFirstOpenedTopic().getTopictype().intValue());
        assertEquals(1, f.getAllOpenedTopics().size());
        assertEquals("ProMeta - Alpha", WindowManager.getDefault().getMainWindow().getTitle());
    }
}
