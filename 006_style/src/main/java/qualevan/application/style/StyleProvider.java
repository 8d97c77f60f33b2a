/*
 * Shared colour constants for the style classes, including the light grey panelBackground applied
 * by BigTitleFullSize and MyPanel.
 */
package qualevan.application.style;

import java.awt.Color;

public class StyleProvider {
    public static final Color panelBackground=new Color(246,246,246);
    public static final Color wrongColor=Color.RED;
    public static final Color rightColor=Color.WHITE;
    public static final Color correctColor=Color.GREEN;
    public static final Color alternativeColor2=new Color(220, 220, 220);
    public static final Color alternativeColor1=new Color(233, 233, 233);
    public static final Color reportColor=new Color(255, 255, 201); //giallino
    /**
     * Unlike the other fields, this one is not final, so any code can reassign it and every later
     * reader sees the new colour.
     */
    public static Color correctionColor=Color.GREEN;
    
}
