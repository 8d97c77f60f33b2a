/*
 * Runs a two-panel wizard that either opens an existing topic or creates a new one. After Finish
 * it reads the "choice" property. Zero opens the topic stored under "topic", and any other value
 * builds a new topic with that value as its type. A new topic also gets a pre-analysis and two
 * system moderators, one for publication year and one for publication type. Both branches can
 * first run the optional automatic backup, then fire a TopicOpenedEvent, set the title and clear
 * undo history. A deferred title refresh is scheduled even when the wizard is cancelled.
 */
package qualevan.wizards.opentopic;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Preanalysis;
import qualevan.core.persistence.Topic;
import qualevan.util.backup.BackupBean;
import qualevan.util.backup.BackupException;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

@ActionID(category = "File", id = "qualevan.wizards.opentopic.OpenTopicWizardWizardAction")
@ActionRegistration(displayName = "#CTL_OpenTopicWizardWizardAction", iconBase = "qualevan/wizards/opentopic/open_topic.png")
@ActionReferences({
    @ActionReference(path = "Menu/File", position = 10),
    @ActionReference(path = "Toolbars/File", position = 10)})
public final class OpenTopicWizardWizardAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
        
        // List order is step order. The properties read after Finish must be put on the descriptor
        // by these panels, or the unboxing of "choice" fails.
        List<WizardDescriptor.Panel<WizardDescriptor>> panels = new ArrayList<WizardDescriptor.Panel<WizardDescriptor>>();
        panels.add(new OpenTopicWizardWizardPanel1());
        panels.add(new OpenTopicWizardWizardPanel2());
        // All panels share this one array by reference, so names filled in later in the loop also
        // show in the step lists of earlier panels.
        String[] steps = new String[panels.size()];
        for (int i = 0; i < panels.size(); i++) {
            Component c = panels.get(i).getComponent();
            // Default step name to component name of panel. Mainly useful
            // for getting the name of the target chooser to appear in the
            // list of steps.
            steps[i] = c.getName();
            if (c instanceof JComponent) { // assume Swing components
                JComponent jc = (JComponent) c;
                // Sets step number of a component
                jc.putClientProperty("WizardPanel_contentSelectedIndex", i);
                // Sets steps names for a panel
                jc.putClientProperty("WizardPanel_contentData", steps);
                // Turn on subtitle creation on each step
                jc.putClientProperty("WizardPanel_autoWizardStyle", true);
                // Show steps on the left side with the image on the background
                jc.putClientProperty("WizardPanel_contentDisplayed", true);
                // Turn on numbering of all steps
                jc.putClientProperty("WizardPanel_contentNumbered", true);
            }
        }
        // ArrayIterator walks the panels in list order, panel 1 then panel 2.
        WizardDescriptor wiz = new WizardDescriptor(new WizardDescriptor.ArrayIterator<WizardDescriptor>(panels));
        // {0} will be replaced by WizardDesriptor.Panel.getComponent().getName()
        wiz.setTitleFormat(new MessageFormat("{0}"));
        wiz.setTitle(org.openide.util.NbBundle.getMessage(OpenTopicWizardWizardAction.class, "wizard.panelTitle"));
        // notify blocks until the dialog closes, and only Finish reaches the topic work. Cancel
        // skips straight to the title refresh.
        if (DialogDisplayer.getDefault().notify(wiz) == WizardDescriptor.FINISH_OPTION) {
            int choice = ((Integer) wiz.getProperty("choice")).intValue();
            
            try {
                // This uses the same backup rule as the import action: only when a topic is open
                // and the preference is exactly "true", and only the first opened topic is backed
                // up.
                IDataFunctions f = (IDataFunctions) Lookup.getDefault().lookup(IDataFunctions.class);
                List<Topic> allOpenedTopics = f.getAllOpenedTopics();
                if (allOpenedTopics.size() > 0) {
                    if (NbPreferences.root().get("automaticBackup","false").equals("true")) {
                        Topic t = allOpenedTopics.get(0);
                        BackupBean backupBean = new BackupBean(t.getId(),f);
                        backupBean.fastBackup();
                    }
                }
            } catch (BackupException ex) {
                // A failed backup is shown to the user, and opening or creating still goes on.
                TuliTuliTools.whatAnError(ex.getMessage());
            }
            
            // Read after the backup and before any open, so the event carries the previously first
            // topic.
            Topic firstOpenedTopic = iApplicationManager.getIDataFunction().getFirstOpenedTopic();
                    
            // Only zero means "existing topic". For example, choice 2 creates a new topic whose
            // type is 2.
            if (choice == 0) {
                // apri topic esistente
                Topic newTopic = (Topic) wiz.getProperty("topic");
                iApplicationManager.getIDataFunction().openOneTopic(newTopic);
                iApplicationManager.setApplicationEvent(new TopicOpenedEvent(newTopic,firstOpenedTopic));
                Frame f = WindowManager.getDefault().getMainWindow();
                f.setTitle("ProMeta - " + newTopic.getName());
            } else {
                String nome = (String) wiz.getProperty("topicName");
                String annotations = (String) wiz.getProperty("annotations");

                // The new topic is built with status closedTopic and then opened through
                // openOneTopic.
                Topic t = new Topic();
                t.setName(nome);
                t.setNote(annotations);
                t.setTopictype(choice);
                t.setStatus(Topic.closedTopic);
                                
                iApplicationManager.getIDataFunction().createTopic(t);
                // This must come after createTopic, because the pre-analysis is tied to the value
                // of t.getId() once the topic has been created.
                iApplicationManager.getIDataFunction().createPreanalysis(new Preanalysis(-1, "Pre-analysis", "", "", null, t.getId()));
                iApplicationManager.getIDataFunction().openOneTopic(t);
                
                // create publication year moderator
                Moderator newModerator = new Moderator();
                newModerator.setName(org.openide.util.NbBundle.getMessage(OpenTopicWizardWizardAction.class, "Moderator.pubyear.defaultName"));
                // The publication-year moderator is integer-typed and marked by its system level.
                // Its name comes from the resource bundle.
                newModerator.setModeratortype(Moderator.integerType);
                newModerator.setTopicId(t.getId());
                newModerator.setSystemlevel(Moderator.publicationYearSystemLevel);
                iApplicationManager.getIDataFunction().createModerator(newModerator);
                // create publication type moderator
                newModerator = new Moderator();
                newModerator.setName(org.openide.util.NbBundle.getMessage(OpenTopicWizardWizardAction.class, "Moderator.pubType.defaultName"));
                newModerator.setModeratortype(Moderator.categoricalType);
                // Default categories for publication type are loaded from a bundle string, not
                // built in code.
                newModerator.setDefvalues(org.openide.util.NbBundle.getMessage(OpenTopicWizardWizardAction.class, "Moderator.pubType.defaultValues"));
                newModerator.setTopicId(t.getId());
                newModerator.setSystemlevel(Moderator.publicationTypeSystemLevel);
                iApplicationManager.getIDataFunction().createModerator(newModerator);
                
                // The event is fired only after the topic, pre-analysis and moderators exist.
                iApplicationManager.setApplicationEvent(new TopicOpenedEvent(t,firstOpenedTopic));
                Frame f = WindowManager.getDefault().getMainWindow();
                f.setTitle("ProMeta - " + t.getName());
            }
            
            // Undo history is cleared in both branches, so earlier edits cannot be undone against
            // the new topic.
            iApplicationManager.getMainUndoRedoManager().discardAllEdits();
        }
        // This runs whether or not Finish was chosen. It replaces any title set above with the
        // name of the first opened topic, or the bare prefix when none is open.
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
    }

}
