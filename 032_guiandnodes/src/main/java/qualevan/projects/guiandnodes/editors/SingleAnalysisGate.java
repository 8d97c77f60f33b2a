package qualevan.projects.guiandnodes.editors;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import qualevan.analysis.models.AnalysisFilter;
import qualevan.application.style.MyPanel;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * This panel contains the selection of a single analysis inside a Project
 *
 */
public class SingleAnalysisGate extends MyPanel {

  
    /**
     * Label width is fixed at 237 px in initComponents. The full name is also set as a tooltip so
     * a truncated name can still be read.
     */
    private JLabel analysisName;
    private JComboBox combineCombo;
    private JCheckBox toRunCheckbox;

    /**
     * Contructor
     * @param analysisName the name of the single analysis
     * @param checked the default value of the checkbox (chercked or not)
     * @param isCombineVisible indicates whether visual elements for multiple analyses inclusions or not have to be displayed
     * @param combineValue the default value of the combo box for the THotelling index
     */
    public SingleAnalysisGate(String analysisName, boolean checked, boolean isCombineVisible, int combineValue) {
        initComponents();
        
        // When the combo is hidden it keeps the placeholder items from initComponents, so
        // getCombineType still returns a non-null placeholder label.
        combineCombo.setVisible(isCombineVisible);
        if(isCombineVisible) {
          combineCombo.removeAllItems();
          for(String tmp : AnalysisFilter.tSquareType) {
            combineCombo.addItem(tmp);
          }
          
          // combineValue must be a valid index into tSquareType (0 to length-1) when the combo is
          // visible, or an ArrayIndexOutOfBoundsException is thrown.
          combineCombo.setSelectedItem(AnalysisFilter.tSquareType[combineValue]);
        }
        toRunCheckbox.setSelected(checked);
        this.analysisName.setText(analysisName);
        this.analysisName.setToolTipText(analysisName);
    }

  /**
   * Indicates wheter the single analysis was checked or not
   * @return true if the single analysis was checked, false otherwise
   */
  public boolean isChecked() {
    return toRunCheckbox.isSelected();
  }
  
  /**
   * Returns the combination type involving the analysis with another one
   * @return the combination type of this analysis with another one
   */
  public String getCombineType() {
    // Returns the label, not an index. Callers map it back through AnalysisFilter.tSquareType.
    return combineCombo.getSelectedItem().toString();
  }    

                           
    private void initComponents() {

        analysisName = new JLabel();
        toRunCheckbox = new JCheckBox();
        combineCombo = new JComboBox<String>();

        // Fixed at 700 x 39. ProjectEditorPanel sizes the stack of gates as 39 px per gate, so
        // these must change together.
        setMaximumSize(new Dimension(700, 39));
        setMinimumSize(new Dimension(700, 39));
        setSize(new Dimension(700, 39));

        Mnemonics.setLocalizedText(analysisName, NbBundle.getMessage(SingleAnalysisGate.class, "SingleAnalysisGate.analysisName.text")); // NOI18N

        Mnemonics.setLocalizedText(toRunCheckbox, NbBundle.getMessage(SingleAnalysisGate.class, "SingleAnalysisGate.toRunCheckbox.text")); // NOI18N

        combineCombo.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(analysisName, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(toRunCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(combineCombo, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(79, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(analysisName)
                    .addComponent(toRunCheckbox)
                    .addComponent(combineCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
