/*
 * Each test starts from an emptied embedded database that holds one opened topic with five
 * studies, a pre-analysis and a project P1, then builds the projects tree from fresh nodes. Popup
 * actions run on the event thread while a Swing timer answers their input dialogs, and editors are
 * driven by clicking their components. A test waits for a run on a queue fed by a listener that
 * forwards done events. It then polls the node until report children appear and checks both those
 * nodes and the stored data.
 */
package qualevan.projects.guiandnodes.editors;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Before;
import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.analysis.models.events.PreAnalysisDoneEvent;
import qualevan.analysis.models.events.ProjectAnalysisDoneEvent;
import qualevan.core.analysis.panels.ProgressBarPanel;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.*;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_SampleSize;
import qualevan.effectsizes.models.ESVTools;
import qualevan.moderatorrecode.apis.ModeratorRecodeMachine;
import qualevan.moderatorrecode.apis.StringRole;
import qualevan.application.style.StyleProvider;
import qualevan.projects.guiandnodes.AnalysisNode;
import qualevan.projects.guiandnodes.PreanalysisNode;
import qualevan.projects.guiandnodes.ProjectNode;
import qualevan.projects.guiandnodes.ProjectsContainerNode;
import qualevan.projects.guiandnodes.childfactory.PreanalysisChildFactory;
import qualevan.projects.guiandnodes.childfactory.ProjectsChildFactory;
import org.openide.util.NbBundle;

/**
 * The projects tree of a topic of five correlation studies (r, n) with a categorical moderator,
 * its recode and a continuous moderator, driven as the program does: node actions, the editors'
 * "Save and run" and the report nodes the runners leave under the project.
 */
public class ProjectsTest {

    /** Answers the platform's message dialogs with OK. */
    public static class Dialogs extends DialogDisplayer {

        /**
         * Every notify call is answered with OK at once, so confirmation and message dialogs never
         * wait for a user.
         */
        @Override
        public Object notify(NotifyDescriptor d) {
            return NotifyDescriptor.OK_OPTION;
        }

        @Override
        public Dialog createDialog(DialogDescriptor d) {
            // Building a full dialog is refused, so any path that needs one fails with this
            // exception instead of blocking.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared by all tests. A missing IApplicationManager in the default lookup makes the next line
     * throw on null.
     */
    static final IApplicationManager am = Lookup.getDefault().lookup(IApplicationManager.class);
    static final IDataFunctions f = am.getIDataFunction();
    /**
     * Paired by index: study Si gets correlation R[i] and sample size N[i], so S2 has r 0.5 with n
     * 30.
     */
    private static final double[] R = {0.1, 0.3, 0.5, 0.2, 0.6};
    private static final int[] N = {40, 60, 30, 80, 50};
    private Topic topic;
    /**
     * Holds at most ten events. offer drops any event that finds the queue full instead of
     * blocking the thread that fires it.
     */
    private final BlockingQueue<Object> done = new ArrayBlockingQueue<>(10);

    @Before
    public void topicOfFiveStudies() throws Exception {
        // Emptied before every test, so each test starts with only the data built below.
        UtilAssemblerFunctions.cleanAll();
        topic = new Topic();
        topic.setName("T");
        topic.setTopictype(Topic.standardTopicType);
        f.createTopic(topic);
        f.openOneTopic(topic);
        Outcome o = new Outcome(0, "O", null, null, topic.getId(), null, null, null, null);
        f.createOutcome(o);
        // The categories are written one per line, North then South, the same strings that are
        // saved as values below.
        Moderator region = new Moderator(0, "Region", null, Moderator.categoricalType, "North\nSouth", null, topic.getId(), Moderator.standardSystemLevel);
        f.createModerator(region);
        Moderator dose = new Moderator(0, "Dose", null, Moderator.continuousType, null, null, topic.getId(), Moderator.standardSystemLevel);
        f.createModerator(dose);
        // The recode maps North to role N and South to role S, and it is stored serialized against
        // the Region moderator.
        ModeratorRecodeMachine mrm = new ModeratorRecodeMachine();
        mrm.getRoles().add(new StringRole("N", new String[]{"North"}));
        mrm.getRoles().add(new StringRole("S", new String[]{"South"}));
        f.createModeratorrecode(new Moderatorrecode(0, "Region recoded", ModeratorRecodeMachine.toSerializedObject(mrm), null, null, region.getId()));
        Subgroup[] subgroups = {new Subgroup(0, "Young", null, null, topic.getId()), new Subgroup(0, "Old", null, null, topic.getId())};
        f.createSubgroup(subgroups[0]);
        f.createSubgroup(subgroups[1]);
        // Study i goes to subgroup Young when i is even and Old when it is odd, gets Region North
        // for even i and South for odd i, and gets Dose i + 1. So S0, S2 and S4 are Young and
        // North, S1 and S3 are Old and South, and the doses run from 1 to 5.
        for (int i = 0; i < R.length; i++) {
            Study s = new Study(0, "S" + i, null, null, topic.getId());
            f.createStudy(s);
            // Links the subgroup to the study first, then the default comparison to that subgroup
            // branch; the timepoint branch hangs off the resulting comparison branch.
            Comparisonbranch cb = f.linkComparisonToSubgroupbranch(f.getDefaultComparison(), f.linkSubgroupToStudy(subgroups[i % 2], s));
            Timepointbranch tb = new Timepointbranch(0, 0, cb.getId());
            f.createTimepointbranch(tb);
            Pearson_Correlation_SampleSize v = new Pearson_Correlation_SampleSize(1.95996398, 1, R[i], N[i]);
            // Effect sizes are computed before the value is turned into the string that the
            // outcome branch stores.
            v.calculateAllffectSizes();
            f.createOutcomebranch(new Outcomebranch(0, o.getId(), ESVTools.toString(v), tb.getId()));
            f.saveModeratorlevel(new Moderatorlevel(new ModeratorlevelId(region.getId(), s.getId()), Moderatorlevel.studyLevel));
            // At study level the study id fills both id slots after the moderator id, where
            // StandardFunctionsTest passes an outcome branch id for an outcome-branch-level value.
            f.saveModeratorvalue(new Moderatorvalue(new ModeratorvalueId(region.getId(), s.getId(), s.getId()), Moderator.categoricalType, i % 2 == 0 ? "North" : "South", null, null, ""));
            f.saveModeratorlevel(new Moderatorlevel(new ModeratorlevelId(dose.getId(), s.getId()), Moderatorlevel.studyLevel));
            f.saveModeratorvalue(new Moderatorvalue(new ModeratorvalueId(dose.getId(), s.getId(), s.getId()), Moderator.continuousType, null, null, i + 1.0, ""));
        }
        f.createPreanalysis(new Preanalysis(-1, "Pre-analysis", "", "", null, topic.getId()));
        f.createProject(new Project(0, "P1", null, null, AnalysisFilter.writeAnalysisFilter(new AnalysisFilter()), topic.getId()));
        // Registered on each setup. Only the two done event types reach the queue, and any other
        // property change is ignored.
        am.addPropertyChangeListener(e -> {
            if (e.getNewValue() instanceof ProjectAnalysisDoneEvent || e.getNewValue() instanceof PreAnalysisDoneEvent) {
                done.offer(e.getNewValue());
            }
        });
    }

    private Node[] projectsTree() {
        // A new container node on each call, so the list reflects the database as it is now; the
        // false flag builds the children synchronously.
        return new ProjectsContainerNode(topic, am, Children.create(new ProjectsChildFactory(topic, am), false)).getChildren().getNodes(true);
    }

    /** Runs a popup action on the event thread, typing the answer into its input dialog. */
    private static void run(javax.swing.Action action, String answer) throws Exception {
        // Fires every 50 ms on the event thread. While the action's modal dialog is open, the
        // timer still gets through, fills in the answer and presses OK on any showing JOptionPane
        // dialog.
        Timer driver = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    pane.setInputValue(answer);
                    pane.setValue(JOptionPane.OK_OPTION);
                }
            }
        });
        driver.start();
        try {
            SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
        } finally {
            // Stopped in finally so that a failing action cannot leave the timer answering dialogs
            // in later steps.
            driver.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Component c, Class<T> type, String text) {
        // Checks the component itself before its children, depth first. A non-null text is only
        // valid for button types, because the component is then cast to AbstractButton.
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return (T) c;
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

    private static List<String> names(Node[] nodes) {
        List<String> l = new ArrayList<>();
        for (Node n : nodes) {
            // Analysis nodes are named by the simple class name of their analysis, and other nodes
            // by their display name.
            l.add(n instanceof AnalysisNode ? n.getLookup().lookup(IAnalysis.class).getClass().getSimpleName() : n.getDisplayName());
        }
        return l;
    }

    /** The nodes under a project or pre-analysis once its runner has sent its done event. */
    private Node[] reportsOf(Node node) throws Exception {
        // Waits up to 120 seconds for one done event, then makes up to 100 checks 100 ms apart,
        // about ten seconds, for children to appear; the result may still be empty.
        assertNotNull(done.poll(120, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && node.getChildren().getNodes(true).length == 0; i++) {
            Thread.sleep(100);
        }
        return node.getChildren().getNodes(true);
    }

    @Test
    public void projectsAreAddedClonedAndRemovedFromTheirNodes() throws Exception {
        Node container = new ProjectsContainerNode(topic, am, Children.LEAF);
        // The container's first action adds a project, named by the answer typed into its dialog.
        run(container.getActions(true)[0], "P2");
        Node[] nodes = projectsTree();
        assertEquals(List.of("Pre-analysis", "P1", "P2"), names(nodes));
        run(nodes[1].getActions(true)[2], "P1 copy");
        nodes = projectsTree();
        // P1 copy comes before P2 although it was made after it, so the order is not creation
        // order; the pre-analysis stays first.
        assertEquals(List.of("Pre-analysis", "P1", "P1 copy", "P2"), names(nodes));
        // The clone carries the same serialized filter as its source.
        assertEquals(nodes[1].getLookup().lookup(Project.class).getFilter(), nodes[2].getLookup().lookup(Project.class).getFilter());
        nodes[3].destroy();
        assertEquals(List.of("Pre-analysis", "P1", "P1 copy"), names(projectsTree()));
    }

    @Test
    public void theProjectEditorSavesItsSettingsAndRunsEveryReport() throws Exception {
        ProjectNode node = (ProjectNode) projectsTree()[1];
        SwingUtilities.invokeAndWait(() -> {
            ProjectEditorPanel editor = node.getNodeEditor();
            ProjectEditorPanel_Top top = find(editor, ProjectEditorPanel_Top.class, null);
            top.projectNameField.setText("Main");
            // The model is chosen by its display text from StyleProvider's bundle, and the saved
            // filter must then have both fixed and random mode on.
            top.model.setSelectedItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.both"));
            // The literal right becomes rightSideSearch in the saved filter.
            top.searchBias.setSelectedItem("right");
            top.noteArea.setText("note");
            find(editor, AbstractButton.class, "Save and run").doClick();
        });
        Node[] reports = reportsOf(node);
        Project saved = f.getProject(node.getLookup().lookup(Project.class).getId());
        assertEquals("Main", saved.getName());
        assertEquals("note", saved.getNote());
        AnalysisFilter filter = AnalysisFilter.readAnalysisFilter(saved.getFilter());
        assertTrue(filter.isFixedMode() && filter.isRandomMode());
        assertEquals(AnalysisFilter.rightSideSearch, filter.getPublicationBiasSearch());
        // moderators in name order: Dose, then Region and its recode
        assertEquals(List.of("SummaryReport", "ModeratorNumericalReport", "ModeratorReport", "ModeratorrecodeReport", "PublicationBiasReport"), names(reports));
        SwingUtilities.invokeAndWait(() -> {
            for (Node n : reports) {
                assertNotNull(((AnalysisNode) n).getNodeEditor());
            }
        });
    }

    @Test
    public void aModeratorAnalysisUncheckedThenCheckedAgainAfterTheEditorReloadsIsNoLongerExcluded() throws Exception {
        ProjectNode node = (ProjectNode) projectsTree()[1];
        int id = node.getLookup().lookup(Project.class).getId();
        ProjectEditorPanel[] editor = new ProjectEditorPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            editor[0] = node.getNodeEditor();
            // gates: Dose, Region, Region recoded
            find(find(editor[0], SingleAnalysisGate.class, null), JCheckBox.class, null).doClick();
            find(editor[0], AbstractButton.class, "Save and run").doClick();
        });
        done.poll(120, TimeUnit.SECONDS);
        assertEquals(1, AnalysisFilter.readAnalysisFilter(f.getProject(id).getFilter()).getExcludedModerators().size());
        SwingUtilities.invokeAndWait(() -> {
            // After reloadAll, the same first gate's box is clicked again, and the saved filter
            // must then exclude no moderator.
            editor[0].reloadAll();
            find(find(editor[0], SingleAnalysisGate.class, null), JCheckBox.class, null).doClick();
            find(editor[0], AbstractButton.class, "Save and run").doClick();
        });
        done.poll(120, TimeUnit.SECONDS);
        assertTrue(AnalysisFilter.readAnalysisFilter(f.getProject(id).getFilter()).getExcludedModerators().isEmpty());
    }

    @Test
    public void aProjectWithOneStudyRunsFromItsNodeAndSaysTooFewStudies() throws Exception {
        ProjectNode node = (ProjectNode) projectsTree()[1];
        Project p = node.getLookup().lookup(Project.class);
        AnalysisFilter filter = new AnalysisFilter();
        // Excludes every study after the first of the five, leaving one study for the analyses.
        for (Study s : f.getAllStudiesOfTopic(topic.getId()).subList(1, 5)) {
            filter.getExcludedStudies().add(s.getId());
        }
        p.setFilter(AnalysisFilter.writeAnalysisFilter(filter));
        f.updateProject(p);
        SwingUtilities.invokeAndWait(() -> node.getActions(true)[0].actionPerformed(null));
        // Only the first report is checked here; the failures show in the progress window instead.
        assertEquals(List.of("SummaryReport"), names(reportsOf(node)).subList(0, 1));
        String[] report = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                // Takes the text of the progress window's report, then closes that window so it
                // does not stay open into later tests.
                if (w instanceof JFrame && w.isShowing() && find(w, ProgressBarPanel.class, null) != null) {
                    report[0] = find(w, ProgressBarPanel.class, null).report.getText();
                    w.dispose();
                }
            }
        });
        assertTrue(report[0], report[0].contains("Moderator - Dose...  Failed (Too few studies (1) for this analysis)"));
        assertTrue(report[0], report[0].contains("Publication Bias...  Failed (Trim and fill (fixed-effect model): Too few studies (1)"));
    }

    @Test
    public void thePreAnalysisEditorSavesAndRuns() throws Exception {
        PreanalysisNode node = (PreanalysisNode) projectsTree()[0];
        // A second pre-analysis, id -2, that is never saved; its children must stay empty after
        // the run.
        Children other = Children.create(new PreanalysisChildFactory(new Preanalysis(-2, "Other", "", "", null, topic.getId()), am), false);
        SwingUtilities.invokeAndWait(() -> find(node.getNodeEditor(), AbstractButton.class, "Save and run").doClick());
        Node[] reports = reportsOf(node);
        // the reports go to the pre-analysis that ran, not to another one
        assertEquals(0, other.getNodes(true).length);
        assertNotNull(AnalysisFilter.readAnalysisFilter(f.getAllPreanalysisOfTopic(topic.getId()).get(0).getFilter()));
        // only the subgroup level has two levels (Young, Old)
        assertEquals(List.of("PreAnalysisReport"), names(reports));
    }
}
