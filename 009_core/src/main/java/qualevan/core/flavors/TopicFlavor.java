/*
 * Declares a data-transfer DataFlavor whose representation class is Topic, and TOPIC_FLAVOR holds
 * one shared instance of it.
 */
package qualevan.core.flavors;

import java.awt.datatransfer.DataFlavor;

import qualevan.core.persistence.Topic;

public class TopicFlavor extends DataFlavor {

    public final static DataFlavor TOPIC_FLAVOR = new TopicFlavor();

    public TopicFlavor() {
        super(Topic.class, "Topic");
    }
}
