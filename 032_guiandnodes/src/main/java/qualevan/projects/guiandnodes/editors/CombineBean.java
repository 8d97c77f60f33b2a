package qualevan.projects.guiandnodes.editors;

/**
 * Holds whether a CheckerPanel's entries are combined.
 */
public class CombineBean {

    private boolean combine;

    public boolean isCombine() {
        return combine;
    }

    public void setCombine(boolean combine) {
        this.combine = combine;
    }
}
