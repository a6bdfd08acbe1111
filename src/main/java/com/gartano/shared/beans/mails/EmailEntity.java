package com.gartano.shared.beans.mails;

import java.util.Date;

/**
 * One message in an inbox list, with sender, subject, date and read state. The setter keeps the
 * Date by reference, with no copy.
 */
public class EmailEntity {
	
	private String from;
	private String subject;
	private Date date;
	/**
	 * A primitive boolean, so it reads false until it is set.
	 */
	private boolean unread;
	
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public boolean isUnread() {
		return unread;
	}
	public void setUnread(boolean unread) {
		this.unread = unread;
	}
}
