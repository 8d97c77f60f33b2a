/*
 * Runs the data functions against the embedded database from end to end. The first test creates
 * and opens topics, adds studies, links subgroup, comparison, timepoint and outcome branches, and
 * sets moderator levels and values; it then removes the topic and checks that its whole tree goes
 * with it. The second test checks that clearing the database twice leaves it empty but with its
 * defaults rebuilt.
 */
package qualevan.plugin.functionsimplementationstandard;

import static org.junit.Assert.*;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Test;
import org.openide.util.Lookup;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.*;

public class StandardFunctionsTest {

    /**
     * Looked up once per test instance. If no IApplicationManager is registered, the call on the
     * null result throws while the test object is being built.
     */
    private final IDataFunctions f = Lookup.getDefault().lookup(IApplicationManager.class).getIDataFunction();

    @Test
    public void topicTreeLivesAndDiesWithItsTopic() throws Exception {
        // Starts from an emptied database so that topic ids and counts are predictable.
        UtilAssemblerFunctions.cleanAll();
        Topic a = new Topic(), b = new Topic();
        a.setName("A");
        b.setName("B");
        f.createTopic(a, 1);
        f.createTopic(b, 2);
        f.openOneTopic(a);
        f.openOneTopic(b);
        assertEquals(1, f.getAllOpenedTopics().size());
        // Opening b after a leaves one opened topic, the one with id 2, so opening a topic
        // replaces the earlier one.
        assertEquals(2, f.getFirstOpenedTopic().getId());

        Study s2 = new Study(), s1 = new Study();
        s2.setName("S2");
        s2.setTopicId(b.getId());
        s1.setName("S1");
        s1.setTopicId(b.getId());
        long id2 = f.createStudy(s2), id1 = f.createStudy(s1);
        assertEquals(id2 + 1, id1);
        // S1 is listed first, although S2 was created first and got the lower id.
        assertEquals("S1", f.getAllStudiesOfTopic(b).get(0).getName());

        // Branches under the default subgroup and comparison rows (-1).
        Subgroupbranch sgb = f.linkSubgroupToStudy(f.getDefaultSubgroup(), s1);
        assertEquals(sgb.getId(), f.getAllSubgroupbranchesOfStudy(s1).get(0).getId());
        Comparisonbranch cb = f.linkComparisonToSubgroupbranch(f.getDefaultComparison(), sgb);
        assertEquals(cb.getId(), f.getAllComparisonbranchesOfSubgroupbranch(sgb).get(0).getId());
        Timepointbranch tb = new Timepointbranch(0, 0, cb.getId());
        f.createTimepointbranch(tb);
        Outcome o = new Outcome(0, "O", null, null, b.getId(), null, null, null, null);
        f.createOutcome(o);
        Outcomebranch ob = new Outcomebranch(0, o.getId(), null, tb.getId());
        f.createOutcomebranch(ob);
        assertEquals(ob.getId(), f.getAllOutcomebranchsOfStudy(id1).get(0).getId());
        assertEquals(id1, f.getStudyOfOutcomebranch(ob.getId()).getId());
        // The composite name joins the study name and the outcome name, so S1 and O give S1/O.
        assertEquals("S1/O", f.getOutcomebranchCompleteName(ob).getCompositeName());

        Moderator m = new Moderator(0, "M", null, Moderator.categoricalType, null, null, b.getId(), Moderator.standardSystemLevel);
        f.createModerator(m);
        f.saveModeratorlevel(new Moderatorlevel(new ModeratorlevelId(m.getId(), id1), Moderatorlevel.outcomebranchLevel));
        f.saveModeratorvalue(new Moderatorvalue(new ModeratorvalueId(m.getId(), id1, ob.getId()), Moderator.categoricalType, "x", null, null, ""));
        assertEquals("x", f.getAllModeratorValuesOfStudy(id1, m.getId()).get(0).getCategoricalvalue());
        assertEquals(Moderatorlevel.outcomebranchLevel, f.getAllModeratorLevelsOfStudy(id1).get(0).getModeratorlevel().intValue());

        f.removeTopic(b);
        assertTrue(f.getAllStudiesOfTopic(b).isEmpty());
        assertNull(f.getSubgroupbranch(sgb.getId()));
        assertNull(f.getOutcomebranch(ob.getId()));
        assertTrue(f.getAllModeratorValuesOfStudy(id1).isEmpty());
        assertTrue(f.getAllModeratorsOfTopic(b).isEmpty());
        assertEquals(1, f.getAllTopics().size());
        // Removing b leaves topic A and the default subgroup in place.
        assertNotNull(f.getDefaultSubgroup());
    }

    @Test
    public void cleanAllLeavesAnEmptyDatabaseThatIsRebuilt() throws Exception {
        Topic t = new Topic();
        t.setName("T");
        f.createTopic(t);
        UtilAssemblerFunctions.cleanAll();
        UtilAssemblerFunctions.cleanAll();
        assertTrue(f.getAllTopics().isEmpty());
        // After two clears in a row there are no topics, yet the default comparison exists again
        // with id -1.
        assertEquals(-1, f.getDefaultComparison().getId());
    }
}
