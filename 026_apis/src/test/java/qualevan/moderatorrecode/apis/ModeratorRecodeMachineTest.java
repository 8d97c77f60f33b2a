/*
 * Tests which rule wins when rules overlap, that a numerical machine survives serialization, and
 * how match values are parsed from text.
 */
package qualevan.moderatorrecode.apis;

import static org.junit.Assert.*;

import org.junit.Test;

public class ModeratorRecodeMachineTest {

    @Test
    public void recodesCategoriesAndNumbersLaterRolesFirst() {
        ModeratorRecodeMachine m = new ModeratorRecodeMachine();
        m.getRoles().add(new StringRole("Europe", new String[]{"Italy", "Spain"}));
        // "Italy" is in both roles, and the later role wins.
        m.getRoles().add(new StringRole("Islands", new String[]{"Sardinia", "Italy"}));
        assertEquals("Europe", m.recode("Spain"));
        assertEquals("Islands", m.recode("Italy"));
        assertNull(m.recode("Peru"));

        ModeratorRecodeMachine n = new ModeratorRecodeMachine();
        // With no lower limit, it catches 40, which is below old's 65.
        n.getRoles().add(new DefaultLowerNumericalRole("young"));
        NumericalRole old = new NumericalRole("old");
        old.setLowerLimit(65.0);
        n.getRoles().add(old);
        ModeratorRecodeMachine back = ModeratorRecodeMachine.toModeratorRecodingMachine(ModeratorRecodeMachine.toSerializedObject(n));
        assertEquals("young", back.recode(40.0));
        assertEquals("old", back.recode(65));
    }

    @Test
    public void blankLinesGiveNoLevel() {
        // Blank lines are dropped, duplicates merged and the result sorted.
        assertArrayEquals(new String[]{"a", "b"}, ModeratorRecodeMachine.transformMatchValuesFromStringToStringArray("b\n\na\n\n\nb"));
    }
}
