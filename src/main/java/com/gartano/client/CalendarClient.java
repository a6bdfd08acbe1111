package com.gartano.client;

import com.gartano.shared.beans.calendar.TimeZoneEntity;
import com.gartano.shared.beans.calendar.event.EventEntity;
import com.gartano.shared.beans.calendar.event.EventEntityBatchList;
import com.gartano.shared.beans.calendar.event.EventEntityList;
import com.gartano.shared.beans.calendar.event.SearchOptionsEntity;
import com.gartano.shared.beans.calendar.event.embedded.DateEntity;
import com.gartano.shared.exceptions.GartanoClientException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Calendar operations. Every URL is applicationUrl + "/feeds/calendar/" + operation, and
 * applicationUrl must be set first or the URL starts with "null".
 */
public class CalendarClient extends AbstractClient {
	
	private static final Logger logger = Logger.getLogger(CalendarClient.class.getName());
	
	private static final String TIMEZONE_OPERATION = "timeZone/";
	private static final String LIST_OPERATION = "eventList/";
	private static final String EVENT_OPERATION = "event/";
	private static final String CREATE_OPERATION = "event/create/";
	private static final String BATCH_OPERATION = "event/batch";
	private static final String BUSY_OPERATION = "freeBusy";
	
	/**
	 * Get user's time zone.
	 */
	public TimeZoneEntity getTimeZone() throws GartanoClientException {
		
		TimeZoneEntity timeZoneEntity = null;				
		Map<String, String> dataMap = new HashMap<>();			
	
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + TIMEZONE_OPERATION; //append time zone operation        

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, GET);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		// An empty response yields null and a body of "true" or "false" yields true; neither is parsed.
		if(check == null || check){
			//TODO Control de error		
		}else{				
			timeZoneEntity = new Gson().fromJson(res, TimeZoneEntity.class);
		}
		
		return timeZoneEntity;
	}

	/**
	 * Get user's event list.
	 */
	public EventEntityList getEventList(String startDate, String endDate, String... nextLink) throws GartanoClientException {
		
		EventEntityList eventList = null;
		
		DateEntity start = new DateEntity();		
		start.setDateTime(startDate);
		DateEntity end = new DateEntity();
		end.setDateTime(endDate);				
		String pageToken = null;
		// Only the first extra argument is used as the page token; any further ones are ignored.
		if (nextLink.length > 0){
			pageToken = nextLink[0];			
		}		
		SearchOptionsEntity soe = new SearchOptionsEntity(pageToken, end, start);
	
		// The search options travel as one JSON string under the "json" parameter, which is the
		// convention for every call with a body here.
		String json = new Gson().toJson(soe);		
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("json", json);					
	
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + LIST_OPERATION; //append search operation        

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, GET);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		if(check == null || check){
			//TODO Control de error		
		}else{				
			eventList = new Gson().fromJson(res, EventEntityList.class);
		}
		
		return eventList;
	}
	
	/**
	 * Get user's event list using the given search options.
	 */
	public EventEntityList getEventList(SearchOptionsEntity options) throws GartanoClientException {
		
		EventEntityList eventList = null;
			
		String json = new Gson().toJson(options);
		
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("json", json);					
	
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + LIST_OPERATION; //append search operation        

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, GET);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		if(check == null || check){
			//TODO Control de error		
		}else{				
			eventList = new Gson().fromJson(res, EventEntityList.class);
		}
		
		return eventList;
	}	
	
	/**
	 * Get event by id.
	 */
	public EventEntity getEvent(String idEvent) throws GartanoClientException {
		
		EventEntity eventEntity = null;				
		Map<String, String> dataMap = new HashMap<>();			
	
		// idEvent is appended unencoded, so it must be URL-safe; a null id yields the literal text
		// "null".
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + EVENT_OPERATION
                + idEvent;

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, GET);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		if(check == null || check){
			//TODO Control de error		
		}else{				
			eventEntity = new Gson().fromJson(res, EventEntity.class);
		}
		
		return eventEntity;
	}	 
	
	/**
	 * Delete event by id.
	 * @throws GartanoClientException 
	 */
	public String deleteEvent(String idEvent) throws GartanoClientException{
		Map<String, String> dataMap = new HashMap<>();
	
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + EVENT_OPERATION
                + idEvent;

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, DELETE);		
		logger.info(String.format("res: %s", res));
	    
        Boolean check = checkEmptyString(res);
        //ko
        return (check == null)?null:res;		
	}
	
	/**
	 * Update event.
	 * @throws GartanoClientException 
	 */
	public EventEntity updateEvent(EventEntity event) throws GartanoClientException {
		
		EventEntity eventEntity = null;
			
		String json = new Gson().toJson(event);
	
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("json", json);					
	
		// The event id comes from the entity itself, so the event must already have an id.
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + EVENT_OPERATION
                + event.getId();

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, PUT);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		if(check == null || check){
			//TODO Control de error		
		}else{				
			eventEntity = new Gson().fromJson(res, EventEntity.class);
		}
		
		return eventEntity;		
	}	
	
	/**
	 * Create event.
	 * @throws GartanoClientException 
	 */
	public EventEntity createEvent(EventEntity event) throws GartanoClientException {
		
		EventEntity eventEntity = null;
			
		Gson gson = new GsonBuilder().create();
		String json = gson.toJson(event);
	
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("json", json);					
	
		// Creation uses a fixed path; the event id is not part of the URL.
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + CREATE_OPERATION;

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, POST);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		if(check == null || check){
			//TODO Control de error		
		}else{				
			eventEntity = new Gson().fromJson(res, EventEntity.class);
		}
		
		return eventEntity;				
	}
	
	/**
	 * Batch operations (deletions/updates).
	 * @throws GartanoClientException 
	 */
	public EventEntityBatchList batchOperations(EventEntityBatchList events) throws GartanoClientException {
		
		EventEntityBatchList eventList = null;
			
		// The whole batch goes in a single POST, and the reply is parsed as a batch list of the
		// same type.
		String json = new Gson().toJson(events);
	
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("json", json);					
	
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + BATCH_OPERATION;

		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, POST);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		if(check == null || check){
			//TODO Control de error		
		}else{				
			eventList = new Gson().fromJson(res, EventEntityBatchList.class);
		}
		
		return eventList;		
	}		
	
	/**
	 * Get free busy intervals for user.
	 * @param timeMin
     *          Start time of freeBusy intervals.
     *           
     * @param timeMax
     *           End time of freeBusy intervals.
     *      
	 * @throws GartanoClientException 
	 */
	public EventEntityList getBusy(final String timeMin, final String timeMax) throws GartanoClientException {
		// Delegates with no temp value.
		return getBusy(timeMin, timeMax, null);
	}
	
	/**
	 * Get free busy intervals for user.
	 * @param timeMin
     *          Start time of freeBusy intervals.
     *           
     * @param timeMax
     *          End time of freeBusy intervals.
     *          
     * @param temp
     *          Only logged, not sent. Optional.
     *          
	 * @throws GartanoClientException 
	 */
	public EventEntityList getBusy(final String timeMin, final String timeMax, final String temp) throws GartanoClientException {
		
		EventEntityList busy = null;
		
		logger.info(String.format("timeMin: %s", timeMin));
		logger.info(String.format("timeMax: %s", timeMax));
		logger.info(String.format("temp: %s", temp));
    
		Map<String, String> dataMap = new HashMap<>();
		// Null or empty bounds are left out of the request entirely rather than sent as blank
		// values.
		if (timeMin != null && !"".equals(timeMin)){
			dataMap.put("timeMin", timeMin);
		}
		if (timeMax != null && !"".equals(timeMax)){
			dataMap.put("timeMax", timeMax);
		}		
	
		// The path "freeBusy" has no trailing slash, unlike most other operations.
		String url = applicationUrl
                + CALENDAR_URL //append calendar method
                + BUSY_OPERATION;
		
		logger.info(String.format("url: %s", url));
		String res = fetch(url, dataMap, GET);		
		logger.info(String.format("res: %s", res));
	    
		//check ok ko
        Boolean check = checkEmptyString(res);
		
		if(check == null || check){
			//TODO Control de error		
		}else{				
			busy = new Gson().fromJson(res, EventEntityList.class);
		}
		
		return busy;
	}
	
}
