/*
 * Groups a list of EmailEntity items with a date and an unread count, each set independently by
 * callers.
 */
package com.gartano.shared.beans.mails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EmailEntityList {
	
	private Date date;
	private List<EmailEntity> mails = new ArrayList<EmailEntity>();
	/**
	 * Not derived from the mails list; addMail leaves it unchanged, so it only changes through
	 * setUnread.
	 */
	private int unread;
	
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public List<EmailEntity> getMails() {
		return mails;
	}
	public void setMails(List<EmailEntity> mails) {
		this.mails = mails;
	}
	public int getUnread() {
		return unread;
	}
	public void setUnread(int unread) {
		this.unread = unread;
	}
	
	public void addMail(EmailEntity mail) {
		if (mails == null) {
			mails = new ArrayList<EmailEntity>();
		}
		mails.add(mail);
	}
}
