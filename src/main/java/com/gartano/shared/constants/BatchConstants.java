/*
 * Enumerates four batch operations with lowercase names, so name() gives the text as written.
 */
package com.gartano.shared.constants;

public class BatchConstants {
	
	public enum BATCH_CONSTANTS {
		insert,
		update,
		delete,
		query
	};

}
