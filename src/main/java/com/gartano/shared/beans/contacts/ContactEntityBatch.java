/*
 * A contact that also carries a caller-chosen batchId and the operation to apply, so one batch
 * request can mix inserts, updates and deletes; the tests expect replies in request order.
 */
package com.gartano.shared.beans.contacts;

import com.gartano.shared.constants.BatchConstants;

public class ContactEntityBatch extends ContactEntity {

	private String batchId;
	
	private BatchConstants.BATCH_CONSTANTS batchOperation;

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public BatchConstants.BATCH_CONSTANTS getBatchOperation() {
		return batchOperation;
	}

	public void setBatchOperation(BatchConstants.BATCH_CONSTANTS batchOperation) {
		this.batchOperation = batchOperation;
	}

}
