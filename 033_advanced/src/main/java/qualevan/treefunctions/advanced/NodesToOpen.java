package qualevan.treefunctions.advanced;

import java.util.ArrayList;
import java.util.List;

public class NodesToOpen {
	List<Object> rawDataOfNode;
	public NodesToOpen() {
		rawDataOfNode = new ArrayList<>();
	}

	public List<Object> getRawDataOfNode() {
		// Returns the internal list itself, so callers' changes alter this object's state.
		return rawDataOfNode;
	}
	/**
	 * @param arrivingNodeRawData raw data of the arriving node
	 * @return always false
	 */
	public boolean mangia(Object arrivingNodeRawData) {
		return false;
	}
}
