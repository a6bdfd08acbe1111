/*
 * Holds a date pattern plus enums of relation types for contact fields such as phones, emails,
 * addresses, websites and relations.
 */
package com.gartano.shared.constants;

public class RelConstants {

	/**
	 * In SimpleDateFormat pattern letters, G is the era and z the time zone name; text formatted
	 * this way needs the same pattern to parse back.
	 */
	public static final String DATE_FORMAT = "yyyy/MM/dd G HH:mm:ss z";
	/**
	 * Each content type carries a fixed int code that differs from its ordinal because constants
	 * are listed alphabetically: HTML is ordinal 0 but getValue() returns 2.
	 */
	public enum CONTENT_TYPE {
		HTML(2),
		MEDIA(7),
		OTHER_BINARY(6),
		OTHER_TEXT(4),
		OTHER_XML(5),	
		TEXT(1),
		XHTML(3);
		
		private int value;
	    private CONTENT_TYPE(int value) {
	        this.value = value;
	    }

	    public int getValue() {
	        return value;
	    }
	}

	public enum PHONE_NUMBER_REL {
		ASSISTANT,
		CALLBACK,
		CAR,
		COMPANY_MAIN,
		FAX,
		HOME,
		HOME_FAX,
		INTERNAL_EXTENSION,
		ISDN,
		MAIN,
		MOBILE,
		OTHER,
		OTHER_FAX,
		PAGER,
		RADIO,
		SATELLITE,
		TELEX,
		TTY_TDD,
		WORK,
		WORK_FAX,
		WORK_MOBILE,
		WORK_PAGER
	}
	
	public enum EMAIL_REL {
		HOME,
		OTHER,
		WORK
	}

	public enum EXTERNAL_ID_REL {
		ACCOUNT,
		CUSTOMER,
		NETWORK,
		ORGANIZATION
	}

	public enum ORGANIZATION_REL {
		OTHER,
		WORK
	}
	
	public enum POSTAL_ADDRESS_REL {
		GENERAL,
		HOME,
		OTHER,
		WORK
	}

	 public enum SENSITIVY_REL{
		 CONFIDENTIAL,
		 NORMAL,
		 PERSONAL,
		 PRIVATE
	 };
	
	

	public enum WEB_SITES_REL{
		BLOG,
		FTP,
		HOME,
		HOME_PAGE,
		OTHER,
		PROFILE,
		WORK
	}
	
	 public enum RELATION_REL{
		 ASSISTANT,
		 BROTHER,
		 CHILD,
		 DOMESTIC_PARTNER,
		 FATHER,
		 FRIEND,
		 MANAGER,
		 MOTHER,
		 PARENT,
		 PARTNER,
		 REFERRED_BY,
		 RELATIVE,
		 SISTER,
		 SPOUSE,
	 }

	 public enum IM_ADDRESS_REL {
		 HOME,
		 OTHER,
		 WORK
	 }
	 
	public enum STRUCTURED_POSTAL_ADDRESS_REL{
		 HOME,
		 WORK
	 }
	 
	 public enum EVENT_REL{
		 ANNIVERSARY,
		 OTHER
	 }


	
}
