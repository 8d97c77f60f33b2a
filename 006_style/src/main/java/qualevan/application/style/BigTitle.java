package qualevan.application.style;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Section title: the smaller sibling of BigTitleFullSize, one left-aligned title on the shared
 * panel background.
 */
public class BigTitle extends JPanel {

    public BigTitle(String title) {
        super(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        setBackground(StyleProvider.panelBackground);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(new java.awt.Font("Lucida Grande", 0, 18));
        add(titleLabel);
    }
}
