package qualevan.core.persistence;

import java.io.Serializable;

/**
 * One row per id drawn from the shared sequence of studies and branches.
 */
@SuppressWarnings("serial")
public class Longidgen implements Serializable {

	private long id;

	public Longidgen() {
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
