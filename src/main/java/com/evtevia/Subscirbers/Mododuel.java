package com.evtevia.Subscirbers;

/**
 * EventBus event posted when the server reports that the login token is no longer valid.
 * IndexActivity answers it with the "login expired" dialog.
 */
public class Mododuel {
}
