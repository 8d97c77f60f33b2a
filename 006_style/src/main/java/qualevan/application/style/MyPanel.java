/*
 * A JPanel whose background is set to the shared style panel colour.
 */
package qualevan.application.style;

import javax.swing.JPanel;

public class MyPanel extends JPanel {

    public MyPanel() {
        setBackground(StyleProvider.panelBackground);
    }

}
