/*
 * Keeps an in-memory map from notification id, the GUID hash, to that notification's message
 * texts, newest first. BaseGcmIntentService adds and reads the texts, and
 * NotificationDeleteReceiver removes them. The data lives only as long as the process.
 */
package com.rallavia.common.gcm;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationMessageManager {

	private ConcurrentHashMap<Integer,ArrayDeque<String>> messagesById = new ConcurrentHashMap<Integer,ArrayDeque<String>>();

	private static NotificationMessageManager instance = null;

	private NotificationMessageManager(){
		//private constructor for singleton pattern
	}
	public static NotificationMessageManager getInstance(){
		if(instance == null){
			instance = new NotificationMessageManager();
		}
		return instance;
	}

	public final int getMessageCount(int hashId){
		ArrayDeque<String> messages = messagesById.get(hashId);
		return  messages != null ? messages.size() : 0;
	}

	/**
	 * Adding at the front keeps the newest text first; e.g. "a" then "b" gives [b, a].
	 */
	public final void addMessage(int hashId, String message){
		ArrayDeque<String> messages = messagesById.get(hashId);
		if(messages == null){
			messages = new ArrayDeque<String>();
			messages.addFirst(message);
			messagesById.put(hashId,messages);
		} else {
			messages.addFirst(message);
		}
	}

	public final void removeMessages(int hashId){
		messagesById.remove(hashId);
	}

	/**
	 * Returns the stored deque itself rather than a copy, or null for an unknown id.
	 */
	public final ArrayDeque<String> getMessages(int hashId){
		return messagesById.get(hashId);
	}
}
