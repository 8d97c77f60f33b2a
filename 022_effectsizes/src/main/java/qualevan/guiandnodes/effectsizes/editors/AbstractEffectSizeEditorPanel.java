/*
 * Base for effect size editor panels. It holds the value being edited, its outcome branch and the
 * outcome that branch belongs to, which is looked up once at construction. Static helpers fill and
 * read combo boxes for effect direction and for number of tails, mapping the interface's label
 * constants to integer codes and back. Protected builders let subclasses lay out a two-column
 * label/field grid, an optional direction combo and a save button with a GroupLayout. Hovering
 * over the button and changing the combo both call the inherited guiChecker, so input is validated
 * before saving.
 */
package qualevan.guiandnodes.effectsizes.editors;

import formattazione.numeri.MyNumberFormatter;

import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.dataeditor.models.AbstractDataEditorSubPanel;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public abstract class AbstractEffectSizeEditorPanel extends AbstractDataEditorSubPanel {

    protected IEffectSizeValue effectSizeValue=null;
    
    //l'outcome a cui appartiene l'IEffectSizeValue
    protected Outcomebranch outcomebranch;
    
    //L'outcome che contiene outcomebranch
    protected Outcome outcome;
    
    /**
     * Taken from the application manager, so all editors share one number formatter.
     */
    protected MyNumberFormatter myNumberFormatter;
    
    public AbstractEffectSizeEditorPanel(IEffectSizeValue effectSizeValue,
                                         Outcomebranch outcomebranch,
                                         IApplicationManager applicationEventWorker) {
        this.myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
        
        this.effectSizeValue = effectSizeValue;
        this.outcomebranch = outcomebranch;
        
        // The outcome is found by the branch's outcome id through the data function, so
        // outcomebranch must be non-null when the panel is built. setOutcomebranch does not
        // refresh this field afterwards.
        this.outcome = getIApplicationManager().getIDataFunction().getOutcome(outcomebranch.getOutcomeId());
        
        setBackground(StyleProvider.panelBackground);

    }



    public Outcome getOutcome() {
        return outcome;
    }

    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    public IEffectSizeValue getEffectSizeValue() {
        return effectSizeValue;
    }

    public void setEffectSizeValue(IEffectSizeValue effectSizeValue) {
        this.effectSizeValue = effectSizeValue;
    }
    
    public Outcomebranch getOutcomebranch() {
        return outcomebranch;
    }

    public void setOutcomebranch(Outcomebranch outcomebranch) {
        this.outcomebranch = outcomebranch;
    }
    
    public static void fillEffectDirectionCombo(JComboBox combo){
        // Clearing first means repeated calls do not duplicate entries; the resulting order is
        // auto, positive, negative.
        combo.removeAllItems();
        combo.addItem(IEffectSizeValue.effectDirectionAutoLabel);
        combo.addItem(IEffectSizeValue.effectDirectionPositiveLabel);
        combo.addItem(IEffectSizeValue.effectDirectionNegativeLabel);
    }
    
    public static void fillRestrictedEffectDirectionCombo(JComboBox combo){
        // Same as the full filler but without the auto choice, for editors where the direction
        // must be explicit.
        combo.removeAllItems();
        combo.addItem(IEffectSizeValue.effectDirectionPositiveLabel);
        combo.addItem(IEffectSizeValue.effectDirectionNegativeLabel);
    }
    
    public static void fillRestrictedEffectDirectionCombo(JComboBox combo,int initValue){
        // If initValue is 1, no item in this restricted combo matches, so setSelectedItem leaves
        // the selection on whatever the combo picked while being filled.
        fillRestrictedEffectDirectionCombo(combo);
        setEffectDirectionComboSelectedItem(combo,initValue);
    }
    
    public static void fillEffectDirectionCombo(JComboBox combo,int initValue){
        fillEffectDirectionCombo(combo);
        setEffectDirectionComboSelectedItem(combo,initValue);
    }
    
    // 1 = auto, 2 = positive, 3 = negative
    public static int readEffectDirectionCombo(JComboBox combo){
        if(combo.getSelectedItem().toString().equals(IEffectSizeValue.effectDirectionAutoLabel))return 1;
        if(combo.getSelectedItem().toString().equals(IEffectSizeValue.effectDirectionPositiveLabel))return 2;
        if(combo.getSelectedItem().toString().equals(IEffectSizeValue.effectDirectionNegativeLabel))return 3;
        return 1;
    }
    
    public static void setEffectDirectionComboSelectedItem(JComboBox combo,int effectDirection){
        // Codes outside 1 to 3 leave the current selection unchanged.
        if(effectDirection==1)combo.setSelectedItem(IEffectSizeValue.effectDirectionAutoLabel);
        else if(effectDirection==2)combo.setSelectedItem(IEffectSizeValue.effectDirectionPositiveLabel);
        else if(effectDirection==3)combo.setSelectedItem(IEffectSizeValue.effectDirectionNegativeLabel);
    }
    
    
   /**
    * Two tails is added first, so after filling it is the selection until something else is
    * chosen.
    */
   public static void fillTailsCombo(JComboBox combo){
        combo.removeAllItems();
        combo.addItem(IEffectSizeValue.twoTailsLabel);
        combo.addItem(IEffectSizeValue.oneTailLabel);
    }
    
    public static void fillTailsCombo(JComboBox combo,int initValue){
        fillTailsCombo(combo);
        setTailsComboSelectedItem(combo, initValue);
    }
    
    public static void setTailsComboSelectedItem(JComboBox combo,int tails){
        // Only 1 selects one tail; every other value, including 0 or a negative number, selects
        // two tails. This matches readTailsCombo, which reads anything but the one-tail label as
        // 2.
        if(tails==1)combo.setSelectedItem(IEffectSizeValue.oneTailLabel);
        else combo.setSelectedItem(IEffectSizeValue.twoTailsLabel);
    }

    public static int readTailsCombo(JComboBox combo){
        if(combo.getSelectedItem().toString().equals(IEffectSizeValue.oneTailLabel))return 1;
        return 2;
    }
    
    protected String text(String key) {
        // The key is built from the runtime subclass name, so text("saveButton") called in a
        // subclass Foo looks up Foo.saveButton.text in Foo's bundle.
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key + ".text");
    }

    protected JPanel createGrid(int rows) {
        // Two columns with an 8 px horizontal and a 4 px vertical gap. GridLayout fills row by
        // row, so callers must add the label and then the field for each row, as addRow does.
        JPanel grid = new JPanel(new GridLayout(rows, 2, 8, 4));
        grid.setBackground(StyleProvider.panelBackground);
        return grid;
    }

    protected void addRow(JPanel grid, String label, JComponent field) {
        // Text fields are right aligned so numbers line up.
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        grid.add(new JLabel(label));
        grid.add(field);
    }

    /**
     * Lays out the grid, the effect direction label and combo (left out when the combo is null)
     * and the save button, which runs save. Returns the save button.
     */
    protected JButton layoutEditor(JPanel grid, JComboBox effectDirectionCombo, Runnable save) {
        JButton saveButton = new JButton(text("saveButton"));
        // Hovering over the save button reruns guiChecker.checkAndFix, so field state is checked
        // before a click; the click itself only runs save.
        saveButton.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                guiChecker.checkAndFix();
            }
        });
        saveButton.addActionListener(evt -> save.run());

        // This replaces any layout already on the panel, so call it once, after the grid has been
        // filled.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The grid, and the combo when present, have a fixed preferred width of 360 px. The save
        // button joins the same parallel group last, aligned trailing, at 84 px.
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(grid, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(grid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        // When a combo is given, its item changes also trigger validation. The label and combo sit
        // 18 px below the grid, and the combo is 22 px tall.
        if (effectDirectionCombo != null) {
            JLabel directionLabel = new JLabel(text("effectDirection"));
            effectDirectionCombo.addItemListener(evt -> guiChecker.checkAndFix());
            horizontal.addComponent(directionLabel)
                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE);
            vertical.addGap(18)
                .addComponent(directionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE);
        }
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(horizontal.addComponent(saveButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // The vertical sequence ends with the button after an unrelated gap, followed by a
        // stretchable bottom gap that takes up any extra height.
        layout.setVerticalGroup(vertical
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(saveButton)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        return saveButton;
    }

}
