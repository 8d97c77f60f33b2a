/*
 * Tests that drive the study GUI against the application's data layer. Each test starts from
 * topic(), which calls UtilAssemblerFunctions.cleanAll and then stores a new topic named "T".
 * Records are then created through a panel or through actions run by the application action
 * handler, and results are checked through f. The first test follows one study through the create
 * panel, the container's table, the study editor, destroy and undo. The second checks which tree
 * nodes accept a subgroup drop and which accept a moderator-value drop.
 */
package qualevan.guiandnodes.studies.editors;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import javax.swing.JFrame;

import metaanalyisis.guiandnodes.moderators.ModeratorValueNode;
import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Test;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import qualevan.actions.models.DefineModeratorAA;
import qualevan.actions.models.DefineStudyAA;
import qualevan.actions.models.DefineSubgroupAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.ModeratorlevelId;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Topic;
import qualevan.guiandnodes.studies.StudiesContainerNode;
import qualevan.guiandnodes.studies.StudyNode;
import qualevan.guiandnodes.studies.SubgroupbranchNode;
import qualevan.guiandnodes.studies.childfactory.StudiesContainerChildFactory;
import qualevan.guiandnodes.variables.SubgroupNode;
import qualevan.models.tables.AbstractTable;

public class StudiesTest {

    /**
     * The manager comes from the default Lookup, so a registered IApplicationManager must be on
     * the test classpath.
     */
    private final IApplicationManager am = Lookup.getDefault().lookup(IApplicationManager.class);
    /**
     * Field initializers run in declaration order, so am is already set here. Moving this line
     * above am would make it dereference null.
     */
    private final IDataFunctions f = am.getIDataFunction();

    /**
     * Later steps read t.getId(), so the topic is stored through createTopic before it is
     * returned.
     */
    private Topic topic() throws Exception {
        UtilAssemblerFunctions.cleanAll();
        Topic t = new Topic();
        t.setName("T");
        f.createTopic(t);
        return t;
    }

    @Test
    public void studyIsAddedEditedShownInTheStatisticsRemovedAndUndone() throws Exception {
        Topic t = topic();
        // A categorical moderator at the publication-type system level. The test later picks
        // "Journal" in the panel's type field and reads it back as the study's moderator value, so
        // its values must include that entry.
        f.createModerator(new Moderator(0, "Type", null, Moderator.categoricalType, "Book\nJournal", null, t.getId(), Moderator.publicationTypeSystemLevel));
        JFrame frame = new JFrame();
        CreateNewStudyPanel p = new CreateNewStudyPanel(t.getId(), am, frame);
        // A name of only whitespace must keep the OK button disabled.
        p.nameValue.setText(" ");
        assertFalse(p.okButton.isEnabled());
        p.nameValue.setText("Smith");
        p.yearValue.setText("1999");
        p.typeValue.setSelectedItem("Journal");
        p.okButton.doClick();
        // Confirming must leave the frame passed to the panel no longer displayable.
        assertFalse(frame.isDisplayable());
        // get(0) is the new study, because topic() started from a new topic.
        Study s = f.getAllStudiesOfTopic(t).get(0);
        assertEquals("Smith", s.getName());
        assertEquals("Journal", f.getAllModeratorValuesOfStudy(s.getId()).get(0).getCategoricalvalue());

        // Passing false to Children.create computes the children synchronously, so getNodes(true)
        // below returns them on this thread.
        StudiesContainerNode container = new StudiesContainerNode(t, am, Children.create(new StudiesContainerChildFactory(am, t), false));
        AbstractTable table = null;
        // Keeps the last AbstractTable among the editor's direct components. If there is none,
        // table stays null.
        for (Component c : container.getNodeEditor().getComponents()) {
            table = c instanceof AbstractTable ? (AbstractTable) c : table;
        }
        // Row 0, column 0 of the statistics table shows the name of the only study.
        assertEquals("Smith", table.getValueAt(0, 0));

        Node studyNode = container.getChildren().getNodes(true)[0];
        StudyEditorPanel editor = ((StudyNode) studyNode).getNodeEditor();
        editor.nameValue.setText("Smith 1999");
        // Saving must reach both the stored study and the node's display name.
        editor.saveButton.doClick();
        assertEquals("Smith 1999", f.getStudy(s.getId()).getName());
        assertEquals("Smith 1999", studyNode.getDisplayName());

        // Actions closer than 2.5 s are undone together.
        Thread.sleep(2600);
        // The study is removed, and then the undo brings it back with its edited name.
        studyNode.destroy();
        assertTrue(f.getAllStudiesOfTopic(t).isEmpty());
        am.getMainUndoRedoManager().undo();
        assertEquals("Smith 1999", f.getAllStudiesOfTopic(t).get(0).getName());
    }

    @Test
    public void subgroupsDropOnStudiesAndModeratorValuesOnBranchesOnly() throws Exception {
        Topic t = topic();
        // The records are made through actions, as the GUI would make them, and not by direct
        // inserts.
        am.getApplicationActionHandler().runAction(new DefineStudyAA("S", 2000, null, t.getId(), am));
        am.getApplicationActionHandler().runAction(new DefineSubgroupAA("Women", t, am));
        am.getApplicationActionHandler().runAction(new DefineModeratorAA("Setting", t, am, Moderator.categoricalType, Moderator.standardSystemLevel));
        Study s = f.getAllStudiesOfTopic(t).get(0);
        Subgroup sg = f.getAllSubgroupsOfTopic(t).get(0);
        StudiesContainerNode container = new StudiesContainerNode(t, am, Children.create(new StudiesContainerChildFactory(am, t), false));
        // The only node is the study created above.
        Node studyNode = container.getChildren().getNodes(true)[0];

        // Pasting a subgroup's copy onto a study node must create a subgroup branch for that
        // study.
        studyNode.getDropType(new SubgroupNode(sg, am, Children.LEAF).clipboardCopy(), 0, 0).paste();
        Subgroupbranch branch = null;
        // Picks the branch of this subgroup from all branches of the study.
        for (Subgroupbranch b : f.getAllSubgroupbranchesOfStudy(s)) {
            branch = b.getSubgroupId() == sg.getId() ? b : branch;
        }
        assertNotNull(branch);

        Moderator m = f.getAllModeratorsOfTopic(t).get(0);
        // get(0) relies on the moderator having one value after it was defined while the study
        // already existed.
        Moderatorvalue v = f.getAllModeratorValuesOfModerator(m).get(0);
        Transferable value = new ModeratorValueNode(v, m, am, Children.LEAF).clipboardCopy();
        // The studies container must refuse a moderator value: it returns no drop type.
        assertNull(container.getDropType(value, 0, 0));
        // A branch node accepts the same transfer. The paste must move the moderator to the
        // subgroupbranch level for this study and give the branch exactly one value.
        new SubgroupbranchNode(branch, am, Children.LEAF).getDropType(value, 0, 0).paste();
        assertEquals(Moderatorlevel.subgroupbranchLevel, f.getModeratorlevel(new ModeratorlevelId(m.getId(), s.getId())).getModeratorlevel().intValue());
        assertEquals(1, f.getAllModeratorValuesOfNode(branch.getId()).size());
    }
}
