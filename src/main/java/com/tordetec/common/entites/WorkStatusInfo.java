/*
 * Reports working only when work_status is exactly "1", and work_status must already be set.
 */
package com.tordetec.common.entites;

public class WorkStatusInfo {
	private String work_status;

	public boolean isWorking() {
		return work_status.equals("1");
	}
}
