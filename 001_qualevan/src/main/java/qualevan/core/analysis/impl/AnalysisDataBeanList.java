/*
 * An ArrayList of AnalysisDataBean rows that adds nothing beyond the three standard ArrayList
 * constructors.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.Collection;

public class AnalysisDataBeanList extends ArrayList<AnalysisDataBean>{

    public AnalysisDataBeanList( int initialCapacity )
    {
        super(initialCapacity);
    }

    public AnalysisDataBeanList() {
    }

    public AnalysisDataBeanList( Collection< ? extends AnalysisDataBean> collection )
    {
        super(collection);
    }
}
